/*
 * Redraws each placed medium widget through WidgetUtils, which the tests show fills tithi and
 * event rows beyond the small widget's four.
 */
package com.selvario.saralpatro

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

class SaralPatroMediumWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            WidgetUtils.updateMediumWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
