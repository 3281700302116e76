/*
 * Keeps a sticky foreground service alive with an ongoing notification that shows today's BS and
 * AD dates, today's events, the Kathmandu clock time and a time-of-day label, and keeps the
 * home-screen widgets current. onStartCommand makes sure the channel exists and promotes the
 * service with notification ID 1. onCreate registers an inner receiver for minute ticks and time
 * or time-zone changes. Each of those broadcasts rebuilds the notification under the same ID and
 * asks WidgetUtils to redraw both widget sizes. buildNotification finds today's entry in calendar
 * JSON stored in the Flutter preferences, and falls back to a formatted AD date when no entry
 * matches.
 */
package com.selvario.saralpatro

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SaralPatroTodayForegroundService : Service() {

    companion object {
        /**
         * Lives in the companion, so it is shared across the process instead of held per instance.
         * It is true from onCreate until onDestroy. It starts as false in every new process.
         */
        private var isRunning = false


        /**
         * Reports only this process's view of the service, as kept by onCreate and onDestroy.
         */
        fun isServiceRunning(): Boolean = isRunning
    }

    /**
     * Every notification built here posts to this channel, so it must match the ID created in
     * createNotificationChannel.
     */
    private val CHANNEL_ID = "SaralPatroTodayForegroundServiceChannel"
    /**
     * Assigned in onCreate before registration. onDestroy unregisters it, so it depends on
     * onCreate having run first.
     */
    private lateinit var timeChangeReceiver: TimeChangeReceiver

    @RequiresPermission(allOf = [POST_NOTIFICATIONS])
    override fun onCreate() {
        super.onCreate()
        // Set first so isServiceRunning reports true while the rest of setup runs.
        isRunning = true

        // A channel must exist before anything posts to it on API 26 and above. Creating a channel
        // again with the same ID is allowed, so the second call in onStartCommand does no harm.
        createNotificationChannel()
        timeChangeReceiver = TimeChangeReceiver()
        val intentFilter = IntentFilter().apply {
            // TIME_TICK is delivered only to receivers registered at runtime, not to manifest
            // receivers. This is why this receiver lives inside the service.
            addAction(Intent.ACTION_TIME_TICK) // This action is broadcast every minute
            addAction(Intent.ACTION_TIME_CHANGED) // This action is broadcast when the system time is changed
            addAction(Intent.ACTION_TIMEZONE_CHANGED) // This action is broadcast when the system timezone has changed
        }

        // The registration lasts as long as the service and must be paired with unregisterReceiver
        // in onDestroy.
        registerReceiver(timeChangeReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()


        isRunning = false


        unregisterReceiver(timeChangeReceiver)
    }

    /**
     * Inner class, so it can call buildNotification and use the outer service as its context. The
     * passed-in context is never used.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_CONFIGURATION_CHANGED, "com.selvario.saralpatro.ACTION_UPDATE_WIDGET" -> {
                    // Reuses ID 1 from startForeground, so the foreground notification is replaced
                    // in place instead of a second one being added. setOnlyAlertOnce keeps these
                    // per-minute updates silent.
                    this@SaralPatroTodayForegroundService.getSystemService(NotificationManager::class.java)
                        .notify(1, buildNotification(this@SaralPatroTodayForegroundService))

                    // Widgets are redrawn on the same minute tick, so they move to the new day
                    // within about a minute of midnight in Kathmandu.
                    WidgetUtils.updateSmallWidgets(this@SaralPatroTodayForegroundService)
                    WidgetUtils.updateMediumWidgets(this@SaralPatroTodayForegroundService)
                }
            }
        }
    }


    /**
     * Started-only service, so binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("WrongConstant", "MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        // The service must call startForeground soon after it is started as a foreground service.
        // START_STICKY lets the system recreate the service with a null intent, which is fine
        // because the intent is never read.
        startForeground(1, buildNotification(this))
        return START_STICKY
    }

    /**
     * Builds a fresh Notification on each call from the stored calendar data and the current time.
     * Both onStartCommand and the receiver call it, the receiver about once a minute. Dark mode is
     * read from the passed context, but text colours come from the service's own resources.
     */
    fun buildNotification(context: Context): Notification {
        // Check if dark mode is enabled
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only UI_MODE_NIGHT_YES counts as dark. NO and UNDEFINED both get the light icon and
        // black text.
        val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        // The same layout is used for dark and light modes
        val notificationLayout = RemoteViews(context.packageName, R.layout.custom_notification)


        // Get today's date in Asia/Kathmandu timezone
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kathmandu"))
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March gives 2 and becomes 3. The +1 makes it line up
        // with adMonth as compared below.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Fetch today's date info
        val allPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val gson = Gson()
        var bsDate: String
        var adDate: String
        var events: String
        var dateModel: DateModel? = null
        // Scans every stored preference. The map's iteration order is not defined, so if two keys
        // held today's date, either could win.
        for ((key, value) in allPrefs.all) {
            // The Flutter shared_preferences plugin stores its keys with the "flutter." prefix in
            // the FlutterSharedPreferences file.
            if (!key.startsWith("flutter.")) continue
            val suffix = key.removePrefix("flutter.")
            // Only exactly four digits pass. For example, "flutter.1234" is kept, while
            // "flutter.theme" and "flutter.12345" are skipped.
            if (!suffix.matches(Regex("\\d{4}"))) continue
            val jsonString = value as? String ?: continue
            try {
                // data is flattened, so it is a nested list of day entries. A malformed blob
                // throws here, is logged, and the loop moves on to the next key.
                val calendarData = gson.fromJson(jsonString, CalendarModel::class.java)
                dateModel = calendarData.data.flatten().firstOrNull {
                    it.adYear == year && it.adMonth == month && it.adDay == day
                }
                // Stops at the first key whose data contains today.
                if (dateModel != null) break
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Looks up the drawable by name at runtime. For example, bsDay 5 in dark mode looks up
        // "ic_day5_dark", and a missing dateModel uses day "1". getIdentifier returns 0 when no
        // such resource exists.
        val iconId = context.resources.getIdentifier(
            if (isDarkMode) "ic_day${dateModel?.bsDay ?: "1"}_dark" else "ic_day${dateModel?.bsDay ?: "1"}_light",
            "drawable",
            context.packageName
        )
        val smallIcon = if (iconId != 0) iconId else R.drawable.ic_notification
        if (dateModel != null) {
            bsDate =
                "${dateModel.weekdayStrNp}, ${dateModel.bsMonthStrNp} ${dateModel.bsDayNp}, ${dateModel.bsYearNp}"
            adDate = "${dateModel.adMonthStrEn} ${dateModel.adDay}, ${dateModel.adYear}"
            // A null or empty event list gives "", and several events become one string joined
            // with " • ".
            events = dateModel.events?.takeIf { it.isNotEmpty() }
                ?.joinToString(" • ") { it.strNp } ?: ""
        } else {
            // An empty bsDate is the signal below to put the AD date into the nepali_date slot and
            // hide english_date.
            bsDate = ""
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kathmandu"))
            calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            // Gives the full English month name, a two-digit day and a four-digit year.
            val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
            // Without this zone, format would render the instant in the device's default zone and
            // could show a different day.
            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Kathmandu")
            adDate = dateFormat.format(calendar.time)

            events = ""
        }

        // Format clock
        val clockTimeZone = TimeZone.getTimeZone("Asia/Kathmandu")
        // A 12-hour clock with no AM/PM marker; the time-of-day label set below tells the parts of
        // the day apart.
        val clockFormat = SimpleDateFormat("hh:mm", Locale("ne", "NP"))
        clockFormat.timeZone = clockTimeZone
        val currentTime = java.util.Date()
        val clockStr = clockFormat.format(currentTime)

        // Get the current hour in Asia/Kathmandu
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kathmandu"))
        // HOUR_OF_DAY runs from 0 to 23. For example, 14 falls in 12..16, hours 4 through 11 share
        // one label, and 20 to 23 fall to else.
        val hour = cal[Calendar.HOUR_OF_DAY]

        // Determine the time label based on the hour
        val currentTimeLabel = when (hour) {
            in 0..3 -> "मध्यरातको"
            in 4..6, in 7..11 -> "बिहानको"
            in 12..16 -> "दिउँसोको"
            in 17..19 -> "साँझको"
            else -> "रातिको"
        }

        notificationLayout.setTextViewText(R.id.time_label, currentTimeLabel)
        notificationLayout.setTextViewText(R.id.time_value, clockStr)

        // Show/hide bsDate, adDate, events
        if (bsDate.isNotEmpty()) {
            // The nepali_date view always shows something, either the BS date or the fallback AD
            // date.
            notificationLayout.setTextViewText(R.id.nepali_date, bsDate)
            if (isDarkMode) {
                // Text colour is set in code because dark and light mode share one layout.
                notificationLayout.setTextColor(R.id.nepali_date, resources.getColor(R.color.white, null))
            } else {
                notificationLayout.setTextColor(R.id.nepali_date, resources.getColor(R.color.black, null))
            }
            notificationLayout.setViewVisibility(R.id.nepali_date, View.VISIBLE)
        } else {
            notificationLayout.setTextViewText(R.id.nepali_date, adDate)
            if (isDarkMode) {
                notificationLayout.setTextColor(R.id.nepali_date, resources.getColor(R.color.white, null))
            } else {
                notificationLayout.setTextColor(R.id.nepali_date, resources.getColor(R.color.black, null))
            }
            notificationLayout.setViewVisibility(R.id.nepali_date, View.VISIBLE)
        }
        if (events.isNotEmpty()) {
            notificationLayout.setTextViewText(R.id.events, events)
            if (isDarkMode) {
                notificationLayout.setTextColor(R.id.events, resources.getColor(R.color.white, null))
            } else {
                notificationLayout.setTextColor(R.id.events, resources.getColor(R.color.black, null))
            }
            notificationLayout.setViewVisibility(R.id.events, View.VISIBLE)

        } else {
            // GONE also removes the view's space, so the layout closes up when there are no
            // events.
            notificationLayout.setViewVisibility(R.id.events, View.GONE)
        }
        // Same test as for nepali_date. In the fallback case the AD date already sits in
        // nepali_date, so english_date is hidden to avoid showing it twice.
        if (bsDate.isNotEmpty()) {
            notificationLayout.setTextViewText(R.id.english_date, adDate)
            if (isDarkMode) {
                notificationLayout.setTextColor(R.id.english_date, resources.getColor(R.color.white, null))
            } else {
                notificationLayout.setTextColor(R.id.english_date, resources.getColor(R.color.black, null))
            }
            notificationLayout.setViewVisibility(R.id.english_date, View.VISIBLE)

        } else {
            notificationLayout.setViewVisibility(R.id.english_date, View.GONE)
        }

        // Set up PendingIntent to launch the app when the notification is clicked
        val notifyIntent = Intent(context, MainActivity::class.java)
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
        // makes a tap relaunch MainActivity in a fresh task.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with an identical intent gives back the same PendingIntent on each
        // rebuild.
        val pendingNotifyIntent = PendingIntent.getActivity(
            context,
            0,
            notifyIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Build the notification
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setCustomContentView(notificationLayout)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingNotifyIntent)

        return builder.build()
    }

    /**
     * IMPORTANCE_HIGH, but with sound, vibration, lights and badge turned off, so the
     * minute-by-minute updates stay quiet. Once a channel exists, its behaviour is fixed by the
     * system, and editing these values does not change it on devices where the channel was already
     * created.
     */
    fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "Saral patro notification",
            NotificationManager.IMPORTANCE_HIGH
        )
        serviceChannel.setSound(null, null) // Disable sound
        serviceChannel.enableVibration(false) // Disable vibration
        serviceChannel.enableLights(false) // Disable lights
        serviceChannel.setShowBadge(false) // Do not show badge

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(serviceChannel)

    }


}
