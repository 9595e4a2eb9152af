package com.norradex.deltadental

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.runComposeUiTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.AWTEvent
import java.awt.EventQueue
import java.awt.Toolkit
import java.util.concurrent.TimeUnit

// Test harness: builds an activity in the Robolectric host and composes, on Compose desktop, the
// content its setContent kept. Run from a test class annotated @RunWith(RobolectricTestRunner::class).
@OptIn(ExperimentalTestApi::class)
fun <T : ComponentActivity> runActivity(
    activityClass: Class<T>,
    intent: Intent? = null,
    block: ComposeUiTest.(T) -> Unit,
) {
    // setup() runs create through resume, so content kept by setContent is in place.
    val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
    // The queue is bound before Compose starts so that every event it dispatches has the main
    // looper.
    bindMainLooper()
    runComposeUiTest {
        // content is only set once the activity has called setContent. Otherwise this throws.
        setContent { activity.content!!() }
        idle()
        block(activity)
    }
}

// Runs the Android work posted to the main looper (Handler, postValue, CountDownTimer) up to
// [millis] ahead, then lets Compose settle.
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.idle(millis: Long = 0) {
    // idleFor moves the main looper's clock, so delayed posts within [millis] run.
    shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
    waitForIdle()
}

// Compose (and its clicks) run on the AWT event thread, which AWT replaces after idling: every event it
// dispatches runs with the Android main looper as its looper, so Android code there (Handler,
// CountDownTimer, WebView) posts to the main looper as on a device.
fun bindMainLooper() {
    val queue = Toolkit.getDefaultToolkit().systemEventQueue
    // The check keeps repeated calls from stacking one queue on another.
    if (queue !is MainLooperQueue) queue.push(MainLooperQueue())
}

private class MainLooperQueue : EventQueue() {
    @Suppress("UNCHECKED_CAST")
    private val looperOfThread = Looper::class.java.getDeclaredField("sThreadLocal")
        .apply { isAccessible = true }.get(null) as ThreadLocal<Looper>

    override fun dispatchEvent(event: AWTEvent) {
        looperOfThread.set(Looper.getMainLooper())
        super.dispatchEvent(event)
    }
}

// A bottom bar tab (the selectable node with that label).
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.tab(label: String) = onNode(hasText(label) and isSelectable())
