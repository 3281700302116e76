/*
 * Holds one LinearLayout root, four TextViews and an inner widgetRootLayout, all assigned by the
 * private constructor. getRoot meets the ViewBinding contract by returning the root.
 */
package com.selvario.saralpatro.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SaralPatroSmallWidgetBinding implements ViewBinding {
    /**
     * Only the constructor writes this field, so getRoot returns the same layout that was passed
     * in.
     */
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public TextView smallWidgetEnglishDate;

    @NonNull
    public TextView smallWidgetNepaliDay;

    @NonNull
    public TextView smallWidgetNepaliMonthYear;

    @NonNull
    public TextView smallWidgetWeekday;

    /**
     * getRoot returns rootView rather than this layout, so callers that need it must read this
     * public field.
     */
    @NonNull
    public LinearLayout widgetRootLayout;

    /**
     * Private, so instances come only from within this class. Each argument is stored as given.
     */
    private SaralPatroSmallWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull TextView smallWidgetEnglishDate, @NonNull TextView smallWidgetNepaliDay,
            @NonNull TextView smallWidgetNepaliMonthYear, @NonNull TextView smallWidgetWeekday,
            @NonNull LinearLayout widgetRootLayout) {
        this.rootView = rootView;
        this.smallWidgetEnglishDate = smallWidgetEnglishDate;
        this.smallWidgetNepaliDay = smallWidgetNepaliDay;
        this.smallWidgetNepaliMonthYear = smallWidgetNepaliMonthYear;
        this.smallWidgetWeekday = smallWidgetWeekday;
        this.widgetRootLayout = widgetRootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
