/*
 * Re-arms a repeating alarm on each run and, if the device is not yet registered, posts a
 * class-tagged request on the event bus. It then blocks the worker thread until a matching
 * response arrives or a timeout passes. The response handler cancels notification 592 when a user
 * name is present, posts a registration notification and stores the event, which ends the wait.
 * onCreate registers with the bus, cancels job 1 and enters the foreground on an IO coroutine.
 * onDestroy reschedules job 1, unregisters and cancels that coroutine scope.
 */
package com.zennevia.myallianz.architecture.network

import org.slf4j.LoggerFactory

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.JobIntentService

import eventbus.EventBus

import analytics.Analytics2

import app.event.BaseEvent2
import app.event.ClassEvent2
import app.event.ComponentEvent

import subscription.Subscribe

import jobs.JobController

import app.model3.Notification as NotificationEntity

import app.notification.NotificationHelper

import com.zennevia.extra.ExtraSettings
import com.zennevia.extra.utils.AlarmUtils
import com.zennevia.extra.utils.CrashReporter as ExceptionUtils
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import androidx.core.app.NotificationCompat

class RegistrationCheckService : JobIntentService() {

    companion object LaunchIntentFactory {

        private val logger = LoggerFactory.getLogger(RegistrationCheckService::class.java)

        @JvmStatic
        fun createServiceIntent(context: Context): Intent {
            // The intent targets the broadcast receiver, not this service, so the alarm delivers a
            // broadcast to the receiver.
            return Intent(context, RegistrationCheckBroadcastReceiver::class.java)
        }
    }

    private val roomDbManager = Analytics2.getInstance().getDatabaseRepository()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO.plus(job))

    /**
     * The subscriber writes this field and the polling loop on the work thread reads it, so
     * volatile makes the write visible to the loop.
     */
    @Volatile
    private var latestEvent: BaseEvent2? = null

    override fun onHandleWork(workIntent: Intent) {
        logger.info("Starting RegistrationCheckService now ... ")
        var broadCastServiceIntent = createServiceIntent(MainApplication.getInstance().applicationContext)
        // Cancelling first leaves only one repeating alarm for this intent, and each run restarts
        // the interval from now.
        AlarmUtils.cancelAlarm(MainApplication.getInstance(), broadCastServiceIntent)
        AlarmUtils.setRepeatingAlarm(MainApplication.getInstance().applicationContext, broadCastServiceIntent, ExtraSettings.getCheckInterval())
        // When already registered, the run ends here; the alarm has still been re-armed.
        if (Analytics2.getInstance().isRegistered()) {
            return
        }
        val event  = ClassEvent2().apply {
            setClass(RegistrationCheckService::class.java)
        }

        // Cleared before posting so that a response stored by an earlier run cannot end this wait
        // at once.
        latestEvent = null
        EventBus.post(event)
        waitForRegistration()
    }

    /**
     * Event consumer
     */
    @Subscribe
    fun onConsumeDataAppDataResponseEvent(event: ComponentEvent) {
        logger.debug("onConsumeDataAppDataResponseEvent: {}", event.getComponent())
        // Only responses tagged with this service's class are handled.
        if (event.matchesClass(RegistrationCheckService::class.java)) {
            val user = event.getComponent().name
            notifyLoggedUser(user)
            showRegistrationNotification()
            // Set last, so the polling loop ends only after both notification calls have returned.
            latestEvent = event
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.register(this)

        // Job 1 stays cancelled while the service is alive and is scheduled again in onDestroy.
        JobController.cancel(1)

        val notification = NotificationCompat.Builder(this, NotificationHelper.appName)
            .setContentTitle("")
            .setContentText("")
            .build()

        logger.info("Trying to start foreground service.")

        // Runs on the IO scope so the one-second retry delays never block onCreate.
        scope.launch {
            tryStartForeground(notification, 5)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("Stopping RegistrationCheckService now ... ")
        JobController.schedule(1)
        EventBus.unregister(this)

        // Passing true also removes the foreground notification.
        stopForeground(true)

        job.cancel()
    }

    /**
     * attempt starts at 0, and the give-up check runs only after a failure. With maxAttempts 5,
     * failures at attempts 0 to 4 each wait one second and retry, and a failure at attempt 5
     * reports and stops. That makes six tries in all, logged as 1 to 6.
     */
    private tailrec suspend fun tryStartForeground(notification: Notification, maxAttempts: Int, attempt: Int = 0) {
        try {
            // API 34 and above requires a foreground service type, so the special-use type is
            // passed there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    621,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            }
            else {
                startForeground(
                    621,
                    notification
                )
            }

            logger.info("Foreground service successfully started.")
        }
        catch (e: Exception) {
            logger.warn("[Attempt {}] Could not start foreground service.\nCause: {}", attempt + 1, e.cause.toString())

            if (attempt >= maxAttempts) {
                logger.error("ALL THE ATTEMPTS TO START THE FOREGROUND SERVICE HAD FAILED!")
                ExceptionUtils.report(e)
                return
            }

            delay(1000)

            logger.info("Retrying to start foreground service.")
            return tryStartForeground(notification, maxAttempts, attempt + 1)
        }
    }

    /**
     * A null or empty name leaves everything as it is. Otherwise notification 592 is cancelled,
     * which is the same id the registration notification then posts under.
     */
    private fun notifyLoggedUser(user: String?) {
        if (TextUtils.isEmpty(user)) {
            return
        }

        NotificationHelper.cancel(
            applicationContext,
            592
        )
    }

    private fun showRegistrationNotification() {
        val contentTitle = getString(R.string.msg_title_device_registered)
        val contentText = getString(R.string.id_device_registered)
        val bundle = Bundle(1)
        // Reads the active user from the database repository and binds it to the entity.
        val item = roomDbManager.getActiveUser()
        val notification = NotificationEntity()
        notification.setSendId(null)
        notification.setCategory(99999)
        notification.setMessage(getString(R.string.msg_device_is_alive))
        notification.setTimestamp(Date().time)
        notification.bindAgency(item)

        // The entity travels to the notification helper inside the bundle under this key.
        bundle.putParcelable("Notification", notification)

        NotificationHelper.postNotification(
            applicationContext, contentTitle,
            contentText, 592,
            bundle, false
        )
    }

    private fun waitForRegistration() {
        logger.info("Waiting RegistrationCheckService ... ")

        var wait = 0L
        // Polls every 500 ms until this service's response arrives, giving up after about 5.5 s (eleven
        // ticks, since 5000 is still allowed).
        while (latestEvent == null && wait <= 5 * 1000) {
            logger.error("Waiting RegistrationCheckService tick ... ")

            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                logger.error("Error while sleeping !", e)
                // Restores the interrupt flag, and the loop still counts this tick toward the
                // timeout.
                Thread.currentThread().interrupt()
            }

            wait += 500
        }
    }
}
