/*
 * A runnable demonstration rather than a check: it asserts nothing, and it prints the notification
 * and widget rows after the same start and time tick that the other tests drive.
 */
package com.selvario.saralpatro

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command, kept out of the plain test run: `mvn -q test -Dtest=AppStart -Dcalendar=path/2082.json`.
 * It does the hosts' part: the Flutter side's, storing the file's text under "flutter." + its name,
 * and Android's, launching the app, placing both widgets and delivering one TIME_TICK. Then it
 * prints what a user would see.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // For path/2082.json the key becomes "flutter.2082", the key form that findTodayDate
        // accepts; without the property nothing is stored and the app shows its no-data rows.
        System.getProperty("calendar")?.let { storeCalendar(app, "flutter." + File(it).nameWithoutExtension to File(it).readText()) }

        val service = startApp(app)
        // createWidget runs each provider's onUpdate, so both widgets are drawn once before the
        // tick.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val small = widgets.createWidget(SaralPatroSmallWidget::class.java, R.layout.saral_patro_small_widget)
        val medium = widgets.createWidget(SaralPatroMediumWidget::class.java, R.layout.saral_patro_medium_widget)
        // sendBroadcast only queues delivery, and idling the main looper runs the service's
        // receiver before anything is printed.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()

        val notification = notification(app)
        // With bsDay 5 this prints ic_day5_light, or ic_day5_dark in night mode, as
        // NotificationTest expects.
        println("Notification 1 (small icon ${app.resources.getResourceEntryName(notification.smallIcon.resId)}):")
        // Notification views are remote views, so they are inflated into a throwaway FrameLayout
        // before they can be walked.
        show(notification.contentView.apply(app, FrameLayout(app)))
        println("Small widget:")
        show(widgets.getViewFor(small))
        println("Medium widget:")
        show(widgets.getViewFor(medium))
        // Destroying the service unregisters its tick receiver, which NotificationTest checks.
        service.destroy()
    }

    /** Prints each text view under [view] with its text, or "hidden". */
    private fun show(view: View) {
        // Both GONE and INVISIBLE print as "hidden".
        if (view is TextView) println("  ${view.resources.getResourceEntryName(view.id)}: ${if (view.visibility == View.VISIBLE) view.text else "hidden"}")
        // Depth-first in child order, so rows print in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
