package com.norradex.deltadental

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.awt.ComposeWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

// The start: MainActivity in the Robolectric host, its content shown in a desktop window while the
// Android main looper is pumped. Ends when the window is closed, or after -Dstart.seconds=N (N > 0).
// As Android would, it builds each activity of this app that the shown one starts, from that Intent, and
// shows it on top; one that finishes is destroyed and the one below shows again. An Intent that no
// activity of this app handles (a URL for the browser) is printed as a line on the console.
// Graphics mode NATIVE draws Android views (AndroidView) with real pixels.
// Not part of the test run (surefire excludes it); run it by name: mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Must be set before AWT is first used, or no window can open.
        System.setProperty("java.awt.headless", "false")
        // Software rendering is the default; a value given on the command line wins.
        if (System.getProperty("skiko.renderApi") == null) System.setProperty("skiko.renderApi", "SOFTWARE")
        // The host plays no sound: its MediaPlayer takes each one as lasting a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A state list, so the window recomposes when an activity is pushed or popped.
        val shown = mutableStateListOf<ActivityController<out ComponentActivity>>(Robolectric.buildActivity(MainActivity::class.java).setup())
        val closed = CountDownLatch(1)
        lateinit var window: ComposeWindow
        // Bound before the window is built so its events run with the main looper.
        bindMainLooper()
        SwingUtilities.invokeAndWait {
            window = ComposeWindow()
            window.title = "Dental Visit Helper"
            window.setSize(420, 860)
            window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
            window.addWindowListener(object : WindowAdapter() {
                override fun windowClosed(e: WindowEvent) = closed.countDown()
            })
            window.setContent {
                // key ties each composition to its controller. Later activities are drawn over
                // earlier ones in the Box.
                Box { shown.forEach { key(it) { it.get().content!!() } } }
            }
            window.isVisible = true
        }
        val seconds = System.getProperty("start.seconds", "0").toLong()
        // With 0 or a negative value the loop only ends when the window closes.
        val end = if (seconds > 0) System.currentTimeMillis() + seconds * 1000 else Long.MAX_VALUE
        val looper = shadowOf(Looper.getMainLooper())
        while (closed.count > 0 && System.currentTimeMillis() < end) {
            // Runs 16 ms of Android work each pass, about one frame.
            looper.idleFor(16, TimeUnit.MILLISECONDS)
            while (true) {
                // Drains every start posted by the top activity before the next pass.
                val intent = shadowOf(shown.last().get()).nextStartedActivity ?: break
                // A null component means an implicit intent, such as a link for the browser, which
                // is printed instead.
                val activityClass = intent.component?.let { Class.forName(it.className).asSubclass(ComponentActivity::class.java) }
                if (activityClass != null) shown += Robolectric.buildActivity(activityClass, intent).setup()
                else println("${intent.action} ${intent.dataString}")
            }
            // The bottom activity is never removed. At most one finished activity is popped per
            // pass.
            if (shown.size > 1 && shown.last().get().isFinishing) shown.removeAt(shown.lastIndex).pause().stop().destroy()
            Thread.sleep(16)
        }
        // The window is disposed on the AWT thread.
        SwingUtilities.invokeAndWait { window.dispose() }
    }
}
