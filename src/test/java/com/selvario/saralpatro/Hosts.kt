// The hosts' part in tests: what the Flutter side stores, and Android's start of the app.
package com.selvario.saralpatro

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * todayAs and calendarJson both read today in this zone, so the JSON's adYear, adMonth and adDay
 * and the expected English date all come from the same day.
 */
private val kathmandu: TimeZone = TimeZone.getTimeZone("Asia/Kathmandu")

/** Today's Gregorian date in Kathmandu in the given pattern. */
fun todayAs(pattern: String): String =
    SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = kathmandu }.format(Calendar.getInstance(kathmandu).time)

/**
 * Starts with a comma because it is appended after weekdayStrNp; passing "" drops both fields,
 * which DateModel takes as null.
 */
const val TITHI_AND_EVENTS = """, "tithiStrNp": "पञ्चमी", "events": [{"strNp": "पर्व"}, {"strNp": "बिदा"}]"""

/** A year of one month holding one day, today unless another year is given, as the Flutter side stores it. */
fun calendarJson(bsDayNp: String = "५", extra: String = TITHI_AND_EVENTS, adYear: String = todayAs("yyyy")) =
    """{"data": [[{"adYear": $adYear, "adMonth": ${todayAs("M")}, "adDay": ${todayAs("d")},
        "adMonthStrEn": "${todayAs("MMMM")}", "bsYearNp": "२०८२", "bsMonthStrNp": "पुस", "bsDay": 5,
        "bsDayNp": "$bsDayNp", "weekdayStrNp": "बुधबार"$extra}]]}"""

/** Replaces what FlutterSharedPreferences holds. */
fun storeCalendar(context: Context, vararg entries: Pair<String, Any>) {
    // clear() makes each call replace every earlier entry, so a test that stores twice keeps only
    // the second set; callers add the "flutter." prefix themselves.
    val editor = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().clear()
    // Int values go through putInt, as WidgetTest's "flutter.2080" to 2080 does; any other type is
    // cast to String and throws if it is not one.
    for ((key, value) in entries) if (value is Int) editor.putInt(key, value) else editor.putString(key, value as String)
    // commit finishes the write before returning, so the code under test reads it at once.
    editor.commit()
}

/** Launches MainActivity and runs the service that it asks Android to start. */
fun startApp(app: Application) = Robolectric.buildActivity(MainActivity::class.java).setup().let {
    // nextStartedService removes the Intent that MainActivity passed to startForegroundService;
    // then create and startCommand run onCreate and onStartCommand with flags 0 and start id 1.
    Robolectric.buildService(SaralPatroTodayForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
}

/** Notification 1 as the service last posted it. */
fun notification(app: Application) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

/** Text of a visible TextView, null for a hidden one. */
fun View.row(id: Int): String? = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
