/*
 * Checks the brushing countdown through MainActivity and the clamping of its view model. Times are
 * set by calling the listener of each native NumberPicker found among the activity's Android
 * views. Main-looper time drives the ticks. The saved end time is wall-clock time, so the tests
 * also use real sleeps. Two activity starts in a row share the stored state, which lets the second
 * start observe a countdown that the first one began.
 */
package com.norradex.deltadental.countdowntimer

import android.media.MediaPlayer
import android.os.Looper
import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norradex.deltadental.MainActivity
import com.norradex.deltadental.idle
import com.norradex.deltadental.runActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CountdownTimerTest {
    // J8: pick 0 min 3 s, Start counts down, Stop returns to setup, the end shows Done and plays
    // the fanfare, and a restart mid-countdown resumes it.
    @Test
    fun countsDownStopsFinishesAndResumes() {
        // Every MediaPlayer created is collected, and each one reports a 500 ms duration, so the
        // fanfare's state can be read after the fact.
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        fun pick(activity: MainActivity, label: String, value: Int) {
            // The picker is found by its content description, and its listener is called with the
            // old and new value, as a user scroll would do.
            val picker = activity.androidViews.filterIsInstance<NumberPicker>().first { it.contentDescription == label }
            shadowOf(picker).onValueChangeListener.onValueChange(picker, picker.value, value)
        }
        runActivity(MainActivity::class.java) { activity ->
            onNodeWithText("Brushing Timer").performClick()
            idle()
            pick(activity, "Minutes", 0)
            idle()
            pick(activity, "Seconds", 3)
            idle()
            onNodeWithText("Start").performClick()
            idle()
            // 0 minutes and 3 seconds must show as 00:03 right after Start.
            onNodeWithText("00:03").assertExists()
            // Running 1100 ms of looper time covers one tick, so the display reads 00:02.
            idle(1100)
            onNodeWithText("00:02").assertExists()
            onNodeWithText("Stop").performClick()
            idle()
            onNodeWithText("Start").assertExists()

            pick(activity, "Seconds", 3)
            idle()
            onNodeWithText("Start").performClick()
            // 3100 ms covers the whole 3 s countdown, so the finished view is expected.
            idle(3100)
            onNodeWithText("Done").assertExists()
            // A further 100 ms lets the fanfare start before the players are checked.
            idle(100)
            assertEquals(true, players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED })
            // Leaving the finished view releases the fanfare, and the timer opens again in setup.
            onNodeWithContentDescription("Back").performClick()
            idle()
            // The last player created must reach END, meaning it was released when the view was
            // left.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
            onNodeWithText("Brushing Timer").performClick()
            idle()
            onNodeWithText("Start").assertExists()

            pick(activity, "Minutes", 0)
            idle()
            pick(activity, "Seconds", 10)
            idle()
            onNodeWithText("Start").performClick()
            idle(1000)
            // The stored end date is wall-clock time.
            Thread.sleep(3000)
        }
        // A new start reads the countdown saved by the first start. About 4 s of real time has
        // passed out of 10, so the time left reads between 00:00 and 00:09.
        runActivity(MainActivity::class.java) { activity ->
            onNodeWithText("Brushing Timer").performClick()
            idle()
            idle(30)
            onNodeWithText("Stop").assertExists()
            onNode(hasText("00:0", substring = true)).assertExists()
            // Progress goes on as a share of the whole 10 s, not from full again.
            onNode(SemanticsMatcher("progress below 0.8") {
                (it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current ?: 1f) < 0.8f
            }).assertExists()

            // A countdown that ends while its screen is away shows Done on return.
            onNodeWithText("Stop").performClick()
            idle()
            pick(activity, "Seconds", 1)
            idle()
            onNodeWithText("Start").performClick()
            idle()
            onNodeWithContentDescription("Back").performClick()
            idle()
            // The 1 s countdown ends in real time while its screen is away.
            Thread.sleep(1100)
            onNodeWithText("Brushing Timer").performClick()
            idle()
            onNodeWithText("Done").assertExists()
        }
    }

    // Minutes stay within 0..60 and seconds within 0..59.
    @Test
    fun updateTimeKeepsBounds() {
        // The view model is built straight on the test application, without an activity.
        val model = CountdownTimerViewModel(RuntimeEnvironment.getApplication())
        fun set(unit: CountdownTimerViewModel.Companion.TimeUnit, value: Int) {
            model.updateTime(unit, value)
            // The main looper is idled so that any value posted by the update is delivered before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        set(CountdownTimerViewModel.Companion.TimeUnit.MINUTE, 61)
        set(CountdownTimerViewModel.Companion.TimeUnit.SECOND, 60)
        // 61 minutes is clamped to 60, and 60 seconds to 59.
        assertEquals(60 to 59, model.minutes.value to model.seconds.value)
        set(CountdownTimerViewModel.Companion.TimeUnit.MINUTE, -1)
        set(CountdownTimerViewModel.Companion.TimeUnit.SECOND, -1)
        // -1 is raised to 0 in both fields.
        assertEquals(0 to 0, model.minutes.value to model.seconds.value)
    }
}
