/*
 * Redraws both widget sizes through WidgetUtils on the app's update action or on time, time-zone,
 * date, boot or configuration broadcasts. It ignores all other actions. A null context makes both
 * calls return early.
 */
package com.selvario.saralpatro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.selvario.saralpatro.ACTION_UPDATE_WIDGET" || intent?.action == Intent.ACTION_TIME_CHANGED || intent?.action == Intent.ACTION_TIMEZONE_CHANGED || intent?.action == Intent.ACTION_DATE_CHANGED || intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_CONFIGURATION_CHANGED) {

            WidgetUtils.updateSmallWidgets(context)

            WidgetUtils.updateMediumWidgets(context)
        }
    }
}
