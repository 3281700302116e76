/*
 * Holds one LinearLayout root, six TextViews and a second LinearLayout named widgetRootLayout. The
 * private constructor stores them, and getRoot hands back the root as ViewBinding requires.
 * Callers reach the TextViews and the inner layout directly through the public fields.
 */
package com.selvario.saralpatro.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SaralPatroMediumWidgetBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public TextView mediumWidgetEnglishDate;

    @NonNull
    public TextView mediumWidgetEventInfo;

    @NonNull
    public TextView mediumWidgetNepaliDay;

    @NonNull
    public TextView mediumWidgetNepaliMonthYear;

    @NonNull
    public TextView mediumWidgetTithiInfo;

    @NonNull
    public TextView mediumWidgetWeekday;

    /**
     * This is a separate field from rootView. getRoot returns rootView, not this field, so code
     * that needs this layout must read the field directly.
     */
    @NonNull
    public LinearLayout widgetRootLayout;

    /**
     * Only code inside this class can call this constructor. It assigns every argument to its
     * field without checks.
     */
    private SaralPatroMediumWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView mediumWidgetEnglishDate,
            @NonNull TextView mediumWidgetEventInfo, @NonNull TextView mediumWidgetNepaliDay,
            @NonNull TextView mediumWidgetNepaliMonthYear, @NonNull TextView mediumWidgetTithiInfo,
            @NonNull TextView mediumWidgetWeekday, @NonNull LinearLayout widgetRootLayout) {
        this.rootView = rootView;
        this.mediumWidgetEnglishDate = mediumWidgetEnglishDate;
        this.mediumWidgetEventInfo = mediumWidgetEventInfo;
        this.mediumWidgetNepaliDay = mediumWidgetNepaliDay;
        this.mediumWidgetNepaliMonthYear = mediumWidgetNepaliMonthYear;
        this.mediumWidgetTithiInfo = mediumWidgetTithiInfo;
        this.mediumWidgetWeekday = mediumWidgetWeekday;
        this.widgetRootLayout = widgetRootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
