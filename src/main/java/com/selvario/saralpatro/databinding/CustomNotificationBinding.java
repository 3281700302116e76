/*
 * Holds one LinearLayout root and five TextViews. The private constructor stores them, the
 * TextViews are exposed as public fields, and getRoot returns the root, as the ViewBinding
 * contract requires.
 */
package com.selvario.saralpatro.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomNotificationBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public TextView englishDate;

    @NonNull
    public TextView events;

    @NonNull
    public TextView nepaliDate;

    @NonNull
    public TextView timeLabel;

    @NonNull
    public TextView timeValue;

    /**
     * Private, so only code inside this class can create an instance. Each argument is stored in
     * its field as given, with no checks.
     */
    private CustomNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView englishDate,
            @NonNull TextView events, @NonNull TextView nepaliDate, @NonNull TextView timeLabel,
            @NonNull TextView timeValue) {
        this.rootView = rootView;
        this.englishDate = englishDate;
        this.events = events;
        this.nepaliDate = nepaliDate;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
