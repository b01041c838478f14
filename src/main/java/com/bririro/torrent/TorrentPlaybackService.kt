/*
 * Runs the torrent engine and its local HTTP proxy inside a foreground media-playback service, so
 * both stay alive only while the service does. onCreate first shows a foreground notification,
 * then builds the engine and the proxy and points the engine at the proxy's loopback port. Under
 * the companion lock, it then publishes itself as instance and completes any pending startFuture.
 * If construction fails, it closes whatever was built, fails the future and stops itself.
 * onDestroy tears down in the same proxy-then-engine order.
 */
package com.bririro.torrent

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.bririro.R
import preferences.TorrentPreferences
import torrentcore.TorrentEngine
import torrentcore.TorrentProxyServer
import java.util.concurrent.CompletableFuture

class TorrentPlaybackService : Service() {

    /**
     * Volatile because delayedStartCheck reads these fields from the handler while onCreate and
     * onDestroy write them.
     */
    @Volatile
    private var torrentEngine: TorrentEngine? = null

    @Volatile
    private var proxyServer: TorrentProxyServer? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private val statusTask = object : Runnable {
        override fun run() {
            val summary = torrentEngine?.getStatusSummary() ?: ""
            val notification = buildNotification(if (summary.isBlank()) getString(R.string.torrent_starting) else summary)
            getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, notification)
            mainHandler.postDelayed(this, 1200L)
        }
    }

    /**
     * This check is posted 2.5 s after a successful start. If either component has been cleared by
     * then, the service stops itself rather than lingering in the foreground with nothing to
     * serve.
     */
    private val delayedStartCheck = Runnable {
        if (proxyServer == null || torrentEngine == null) {
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Android 8.0 and later need the channel to exist before any notification on it can be
        // shown. IMPORTANCE_LOW keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.torrent_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val initialNotification = buildNotification(getString(R.string.torrent_starting))
        // From Android 10, startForeground takes a service type. Here the service declares media
        // playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                initialNotification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(NOTIFICATION_ID, initialNotification)
        }
        // These are kept as locals so the catch block can close whatever was built before the
        // failure, even though the fields are still null then.
        var engine: TorrentEngine? = null
        var proxy: TorrentProxyServer? = null
        try {
            val torrentPreferences = TorrentPreferences()
            torrentPreferences.sharedPreferences =
                getSharedPreferences("torrent_playback", Context.MODE_PRIVATE)
            engine = TorrentEngine(this, torrentPreferences)
            proxy = TorrentProxyServer(engine)
            engine.setBaseUrl("http://127.0.0.1:${proxy.serverSocket.localPort}")
            torrentEngine = engine
            proxyServer = proxy
            // The instance is published and the waiter completed in one locked step, so a waiter
            // never sees a completed future while instance is still unset.
            synchronized(lock) {
                instance = this
                startFuture?.complete(this)
                startFuture = null
            }
            mainHandler.postDelayed(delayedStartCheck, 2500L)
            mainHandler.post(statusTask)
        } catch (t: Throwable) {
            // runCatching keeps a failing close from masking the original throwable, which is
            // handed to startFuture below.
            proxy?.runCatching { close() }
            engine?.runCatching { close() }
            synchronized(lock) {
                startFuture?.completeExceptionally(t)
                startFuture = null
            }
            stopSelf()
        }
    }

    /**
     * START_NOT_STICKY means the system does not recreate this service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Passing null removes every pending runnable on this handler, including
        // delayedStartCheck.
        mainHandler.removeCallbacksAndMessages(null)
        synchronized(lock) {
            // The instance is cleared only if it still refers to this object, so a newer instance
            // is never wiped out.
            if (instance === this) {
                instance = null
            }
        }
        proxyServer?.runCatching { close() }
        torrentEngine?.runCatching { close() }
        proxyServer = null
        torrentEngine = null
        super.onDestroy()
    }

    private fun buildNotification(statusText: String): Notification {
        // If the package has no launch intent, the notification simply has no tap action.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(
                this,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.torrent_channel))
            .setContentText(statusText.take(120))
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(launchIntent)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 7319
        private const val CHANNEL_ID = "torrent_playback"
        /**
         * Guards instance and startFuture.
         */
        val lock = Any()

        @Volatile
        var instance: TorrentPlaybackService? = null
            private set

        /**
         * onCreate completes this future with the running service, or completes it exceptionally
         * on failure, and then sets it to null, all under lock.
         */
        var startFuture: CompletableFuture<TorrentPlaybackService>? = null
    }
}
