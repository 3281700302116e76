/*
 * Redraws the small and medium home-screen widgets from the same Flutter-stored calendar JSON that
 * the foreground notification reads. Each plural update asks AppWidgetManager for every placed
 * instance of one provider and redraws each of them. Each single update calls findTodayDate, fills
 * a RemoteViews layout, hides fields that have no value, attaches a tap that opens MainActivity,
 * and pushes the views. No state is kept between calls, so every widget instance reads and parses
 * the preferences again.
 */
package com.selvario.saralpatro

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import java.util.Calendar

object WidgetUtils {

    /**
     * Takes today's date in Kathmandu time and returns the first entry with that AD year, month
     * and day from any four-digit "flutter." key. It returns null when nothing matches or every
     * blob fails to parse.
     */
    fun findTodayDate(context: Context): DateModel? {
        val calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Kathmandu"))
        val year = calendar.get(Calendar.YEAR)
        // Zero-based Calendar.MONTH plus one, to match the stored adMonth.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val allPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val gson = Gson()

        for ((key, value) in allPrefs.all) {
            if (!key.startsWith("flutter.")) continue
            val suffix = key.removePrefix("flutter.")
            if (!suffix.matches(Regex("\\d{4}"))) continue

            val jsonString = value as? String ?: continue

            // Declared inside the loop, so a failed parse for one key leaves it null instead of
            // carrying over a value.
            var dateModel: DateModel? = null
            try {
                val calendarData = gson.fromJson(jsonString, CalendarModel::class.java)
                dateModel =
                    calendarData.data.flatten().find { it.adYear == year && it.adMonth == month && it.adDay == day }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (dateModel != null) {
                // Returns as soon as one key contains today, without parsing the remaining keys.
                return dateModel
            }

        }
        return null
    }

    fun updateMediumWidgets(context: Context?) {
        // Receivers pass a nullable context. When it is null, nothing is updated.
        if (context == null) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Returns an empty array when no widget of this kind is placed, and then the loop does
        // nothing.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, SaralPatroMediumWidget::class.java))

        for (appWidgetId in appWidgetIds) {

            updateMediumWidget(context, appWidgetManager, appWidgetId)
        }
    }

    fun updateSmallWidgets(context: Context?) {
        if (context == null) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, SaralPatroSmallWidget::class.java))

        for (appWidgetId in appWidgetIds) {
            updateSmallWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Fills the medium layout, which shows the tithi and events in addition to the four date
     * fields of the small layout.
     */
    fun updateMediumWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.saral_patro_medium_widget)

        // Get today's date data from the first stored calendar entry containing today's date
        val todaysDate = findTodayDate(context)

        // When today is not found, every string is empty, so every text view is hidden and only
        // the tappable root stays.
        val bsDate = if (todaysDate == null) "" else "${todaysDate.bsMonthStrNp}, ${todaysDate.bsYearNp}"
        val bsDay = if (todaysDate == null) "" else todaysDate.bsDayNp.toString()
        val bsWeekDay = if (todaysDate == null) "" else todaysDate.weekdayStrNp.toString()
        // The order is day, month name, year, which differs from the notification's month-first
        // form.
        val adDate = if (todaysDate == null) "" else "${todaysDate.adDay} ${todaysDate.adMonthStrEn}, ${todaysDate.adYear}"
        val events =
            todaysDate?.events?.takeIf { it.isNotEmpty() }?.joinToString(" • ") { it.strNp } ?: ""
        // tithi is hidden when it is null or empty.
        val tithi = todaysDate?.tithiStrNp ?: ""

        if (bsDate.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_nepali_month_year, bsDate)
            views.setViewVisibility(R.id.medium_widget_nepali_month_year, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_nepali_month_year, View.GONE)
        }

        if (bsDay.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_nepali_day, bsDay)
            views.setViewVisibility(R.id.medium_widget_nepali_day, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_nepali_day, View.GONE)
        }

        if (bsWeekDay.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_weekday, bsWeekDay)
            views.setViewVisibility(R.id.medium_widget_weekday, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_weekday, View.GONE)
        }

        if (adDate.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_english_date, adDate)
            views.setViewVisibility(R.id.medium_widget_english_date, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_english_date, View.GONE)
        }

        if (tithi.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_tithi_info, tithi)
            views.setViewVisibility(R.id.medium_widget_tithi_info, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_tithi_info, View.GONE)
        }

        if (events.isNotEmpty()) {
            views.setTextViewText(R.id.medium_widget_event_info, events)
            views.setViewVisibility(R.id.medium_widget_event_info, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.medium_widget_event_info, View.GONE)
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Same request code and intent as the notification uses, so the notification and both
        // widgets share one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Both widget layouts must contain widget_root_layout for the tap to work.
        views.setOnClickPendingIntent(R.id.widget_root_layout, pendingIntent)
        // Replaces the whole view tree of this one widget instance.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Fills the small layout with the same four date fields as the medium one, but without tithi
     * or events.
     */
    fun updateSmallWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.saral_patro_small_widget)

        // Load data and populate views...
        val todaysDate = findTodayDate(context)
        val bsDate = if (todaysDate == null) "" else "${todaysDate.bsMonthStrNp}, ${todaysDate.bsYearNp}"
        val bsDay = if (todaysDate == null) "" else todaysDate.bsDayNp.toString()
        val bsWeekDay = if (todaysDate == null) "" else todaysDate.weekdayStrNp.toString()
        val adDate = if (todaysDate == null) "" else "${todaysDate.adDay} ${todaysDate.adMonthStrEn}, ${todaysDate.adYear}"

        if (bsDate.isNotEmpty()) {
            views.setTextViewText(R.id.small_widget_nepali_month_year, bsDate)
            views.setViewVisibility(R.id.small_widget_nepali_month_year, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.small_widget_nepali_month_year, View.GONE)
        }

        if (bsDay.isNotEmpty()) {
            views.setTextViewText(R.id.small_widget_nepali_day, bsDay)
            views.setViewVisibility(R.id.small_widget_nepali_day, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.small_widget_nepali_day, View.GONE)
        }

        if (bsWeekDay.isNotEmpty()) {
            views.setTextViewText(R.id.small_widget_weekday, bsWeekDay)
            views.setViewVisibility(R.id.small_widget_weekday, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.small_widget_weekday, View.GONE)
        }

        if (adDate.isNotEmpty()) {
            views.setTextViewText(R.id.small_widget_english_date, adDate)
            views.setViewVisibility(R.id.small_widget_english_date, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.small_widget_english_date, View.GONE)
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_root_layout, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
