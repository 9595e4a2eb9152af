package com.norradex.deltadental

import android.os.Looper
import androidx.compose.ui.awt.ComposeWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

// The start: MainActivity in the Robolectric host, its content shown in a desktop window while the
// Android main looper is pumped. Ends when the window is closed, or after -Dstart.seconds=N (N > 0).
// Not part of the test run (surefire excludes it); run it by name: mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        System.setProperty("java.awt.headless", "false")
        if (System.getProperty("skiko.renderApi") == null) System.setProperty("skiko.renderApi", "SOFTWARE")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val closed = CountDownLatch(1)
        lateinit var window: ComposeWindow
        bindMainLooper()
        SwingUtilities.invokeAndWait {
            window = ComposeWindow()
            window.title = "Dental Visit Helper"
            window.setSize(420, 860)
            window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
            window.addWindowListener(object : WindowAdapter() {
                override fun windowClosed(e: WindowEvent) = closed.countDown()
            })
            window.setContent { activity.content!!() }
            window.isVisible = true
        }
        val seconds = System.getProperty("start.seconds", "0").toLong()
        val end = if (seconds > 0) System.currentTimeMillis() + seconds * 1000 else Long.MAX_VALUE
        val looper = shadowOf(Looper.getMainLooper())
        while (closed.count > 0 && System.currentTimeMillis() < end) {
            looper.idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(16)
        }
        SwingUtilities.invokeAndWait { window.dispose() }
    }
}
