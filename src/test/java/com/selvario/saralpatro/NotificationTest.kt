/*
 * Checks the foreground notification and its refresh. Each test stores a calendar through
 * storeCalendar, starts the app with startApp, renders the posted notification's remote views and
 * reads rows with View.row, where null means hidden.
 */
package com.selvario.saralpatro

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private var service: ServiceController<SaralPatroTodayForegroundService>? = null

    private fun notificationView() = notification(app).contentView.apply(app, FrameLayout(app))

    @After
    fun stopService() {
        service?.destroy()
    }

    @Test
    fun mainActivityStartsTheServiceUnlessItRuns() {
        service = startApp(app)
        // startApp has already taken the first start Intent off the queue, so null below means
        // this second launch started nothing.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun notificationShowsTodaysStoredDate() {
        storeCalendar(app, "flutter.2082" to calendarJson())
        service = startApp(app)
        val view = notificationView()
        // Joined from weekdayStrNp, bsMonthStrNp, bsDayNp and bsYearNp of calendarJson.
        assertEquals("बुधबार, पुस ५, २०८२", view.row(R.id.nepali_date))
        assertEquals(todayAs("MMMM d, yyyy"), view.row(R.id.english_date))
        assertEquals("पर्व • बिदा", view.row(R.id.events))
        assertEquals(Color.BLACK, view.findViewById<TextView>(R.id.nepali_date).currentTextColor)
        // The day in the icon name follows bsDay 5; the light variant pairs with black text.
        assertEquals(R.drawable.ic_day5_light, notification(app).smallIcon.resId)
    }

    @Test
    fun withoutTodaysEntryTheGregorianDateStandsAlone() {
        service = startApp(app)
        val view = notificationView()
        // The pattern uses dd, a zero-padded day, unlike d at 225, so on the fifth of a month this
        // row reads 05.
        assertEquals(todayAs("MMMM dd, yyyy"), view.row(R.id.nepali_date))
        // With no entry for today the second row and the events row are hidden, not left empty.
        assertNull(view.row(R.id.english_date))
        assertNull(view.row(R.id.events))
    }

    @Test
    @Config(qualifiers = "+night")
    fun nightModeTextIsWhite() {
        // The "+night" qualifier switches the text to white and the icon to its dark variant.
        storeCalendar(app, "flutter.2082" to calendarJson())
        service = startApp(app)
        assertEquals(Color.WHITE, notificationView().findViewById<TextView>(R.id.english_date).currentTextColor)
        assertEquals(R.drawable.ic_day5_dark, notification(app).smallIcon.resId)
    }

    @Test
    fun timeTickRefreshesNotificationAndWidgetsUntilDestroyed() {
        service = startApp(app)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(SaralPatroSmallWidget::class.java, R.layout.saral_patro_small_widget)
        // The calendar is stored only after the service and widget are drawn, so only the tick can
        // bring the stored date in.
        storeCalendar(app, "flutter.2082" to calendarJson())
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        // Delivers the queued broadcast before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("बुधबार, पुस ५, २०८२", notificationView().row(R.id.nepali_date))
        assertEquals("५", widgets.getViewFor(widgetId).row(R.id.small_widget_nepali_day))

        service!!.destroy()
        // Cleared so that @After does not destroy the service a second time.
        service = null
        assertFalse(SaralPatroTodayForegroundService.isServiceRunning())
        // The service's tick receiver must be gone after destroy, or ticks would keep redrawing.
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is SaralPatroTodayForegroundService.TimeChangeReceiver })
    }
}
