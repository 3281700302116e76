/*
 * Holds a root LinearLayout and an inner widgetRootLayout, both stored by the private constructor.
 * getRoot returns the root to meet the ViewBinding contract.
 */
package com.selvario.saralpatro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SaralPatroSmallWidgetPreviewBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public LinearLayout widgetRootLayout;

    /**
     * Only code inside this class can call this constructor.
     */
    private SaralPatroSmallWidgetPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout widgetRootLayout) {
        this.rootView = rootView;
        this.widgetRootLayout = widgetRootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
