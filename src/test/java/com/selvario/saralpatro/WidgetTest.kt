/*
 * Checks both widgets and WidgetUtils.findTodayDate against calendars stored as the Flutter side
 * stores them. Placing a widget with the shadow manager runs the provider's onUpdate, so rows read
 * right after placing show what it drew; reading rows in layout order lets whole widgets be
 * compared as lists, with null for each hidden row.
 */
package com.selvario.saralpatro

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val smallRows = listOf(R.id.small_widget_nepali_month_year, R.id.small_widget_nepali_day, R.id.small_widget_weekday, R.id.small_widget_english_date)
    private val mediumRows = listOf(R.id.medium_widget_nepali_month_year, R.id.medium_widget_nepali_day, R.id.medium_widget_weekday,
        R.id.medium_widget_english_date, R.id.medium_widget_tithi_info, R.id.medium_widget_event_info)
    /**
     * The expected first four rows for calendarJson() in both sizes; the English date is "d MMMM,
     * yyyy" here, unlike the notification's "MMMM d, yyyy".
     */
    private val todaysRows = listOf("पुस, २०८२", "५", "बुधबार", todayAs("d MMMM, yyyy"))

    private fun placeSmall() = widgets.createWidget(SaralPatroSmallWidget::class.java, R.layout.saral_patro_small_widget)

    private fun placeMedium() = widgets.createWidget(SaralPatroMediumWidget::class.java, R.layout.saral_patro_medium_widget)

    private fun rows(widgetId: Int, ids: List<Int>) = widgets.getViewFor(widgetId).let { view -> ids.map { view.row(it) } }

    @Test
    fun findTodayDateSkipsOtherKeysValuesAndBadJson() {
        // Each decoy holds day "९": a foreign key, a five-digit year, a missing prefix, an Int
        // value, broken JSON, and a valid year whose adYear 1990 never matches today. So a wrong
        // pick shows as ९ instead of ५.
        val skipped = arrayOf("flutter.theme" to calendarJson("९"), "flutter.20821" to calendarJson("९"), "2082" to calendarJson("९"),
            "flutter.2080" to 2080, "flutter.2081" to "{not json", "flutter.2079" to calendarJson("९", adYear = "1990"))
        storeCalendar(app, *skipped)
        // No decoy may match, so the result is null rather than an exception.
        assertNull(WidgetUtils.findTodayDate(app))
        // The real entry is added after the decoys, so the search must go past them.
        storeCalendar(app, *skipped, "flutter.2082" to calendarJson())
        assertEquals("५", WidgetUtils.findTodayDate(app)?.bsDayNp)
    }

    @Test
    fun placedWidgetsShowTodayAndOpenTheApp() {
        storeCalendar(app, "flutter.2082" to calendarJson())
        val small = placeSmall()
        assertEquals(todaysRows, rows(small, smallRows))
        // The medium widget adds the tithi row and the joined events after the same four rows.
        assertEquals(todaysRows + listOf("पञ्चमी", "पर्व • बिदा"), rows(placeMedium(), mediumRows))
        // Clicking the root view fires its pending intent, which the test expects to open
        // MainActivity.
        widgets.getViewFor(small).findViewById<View>(R.id.widget_root_layout).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun emptyRowsAreHidden() {
        // Nothing has been stored yet, so all four small rows are hidden.
        assertEquals(List(4) { null }, rows(placeSmall(), smallRows))
        // extra = "" leaves out tithiStrNp and events, and their two rows must hide instead of
        // showing empty text.
        storeCalendar(app, "flutter.2082" to calendarJson(extra = ""))
        assertEquals(todaysRows + listOf(null, null), rows(placeMedium(), mediumRows))
    }

    @Test
    fun receiverRedrawsBothKindsOnBroadcast() {
        // Placed before any calendar is stored, so both first draw with no data and only the
        // broadcast below can fill them.
        val small = placeSmall()
        val medium = placeMedium()
        storeCalendar(app, "flutter.2082" to calendarJson())
        app.sendBroadcast(Intent("com.selvario.saralpatro.ACTION_UPDATE_WIDGET"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(todaysRows, rows(small, smallRows))
        // Only the last medium row is checked, since it depends on the events that arrived after
        // placing.
        assertEquals("पर्व • बिदा", rows(medium, mediumRows).last())
        // No assertion follows, so this passes as long as onReceive returns without throwing on a
        // null context.
        TimeChangeReceiver().onReceive(null, Intent(Intent.ACTION_TIME_CHANGED))
    }
}
