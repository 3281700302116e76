/*
 * Launching the app only makes sure the today service runs; the activity sets no content of its
 * own.
 */
package com.selvario.saralpatro

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The launcher activity; the calendar screens are the Flutter side's. It starts the foreground
 * service unless it already runs.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check stops a relaunch from starting the service a second time; the tests expect no
        // new start while it runs.
        if (!SaralPatroTodayForegroundService.isServiceRunning()) {
            startForegroundService(Intent(this, SaralPatroTodayForegroundService::class.java))
        }
    }
}
