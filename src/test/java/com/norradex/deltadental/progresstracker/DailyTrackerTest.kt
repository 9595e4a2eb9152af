/*
 * Checks the daily tracker: marking today's three items, unlocking and claiming a reward, watching
 * its video, and listing it under My Tooth Heroes. It also checks the reset on a new day. Item
 * guides are read from the started-activity queue. The video's player is taken from the activity's
 * Android views. The state a claim writes is read back from the default shared preferences.
 */
package com.norradex.deltadental.progresstracker

import android.preference.PreferenceManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.exoplayer2.ui.PlayerView
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.MainActivity
import com.norradex.deltadental.idle
import com.norradex.deltadental.runActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DailyTrackerTest {
    // J6 + J7: today's three items; an item opens its guide; the third star unlocks a reward whose
    // claim plays the video, then shows it; My Tooth Heroes lists it and opens it.
    @Test
    fun threeItemsDoneUnlockAndClaimAReward() = runActivity(MainActivity::class.java) { activity ->
        onNodeWithText("Daily Tracker").performClick()
        idle()
        // The header must match today's date formatted with this pattern in the default locale.
        onNodeWithText(SimpleDateFormat("EEEE, MMMM d, yyyy").format(Date())).assertExists()
        onNodeWithText("Evening Floss").performClick()
        // Tapping an item's name opens its guide instead of marking it done.
        assertEquals("Flossing my Teeth", shadowOf(activity).nextStartedActivity.getStringExtra("title"))
        onNodeWithContentDescription("Mark Morning Brush done").performClick()
        onNodeWithContentDescription("Mark Evening Brush done").performClick()
        idle()
        // Two marked items give two of three stars, and each marked item then reads as done.
        onNodeWithText("Stars: 2 of 3").assertExists()
        onNodeWithContentDescription("Evening Brush done").assertExists()
        onNodeWithContentDescription("Mark Evening Floss done").performClick()
        idle()

        onNodeWithText("Claim My Reward").performScrollTo().performClick()
        idle()
        // single() fails unless exactly one PlayerView exists.
        val player = activity.androidViews.filterIsInstance<PlayerView>().single().player!!
        assertTrue(player.isPlaying)
        onNodeWithContentDescription("Close").performClick()
        idle()
        // Closing the video must stop playback.
        assertFalse(player.isPlaying)
        // The unlocked reward is stored as an id string, and that id looks up its name and blurb.
        val rewardId = PreferenceManager.getDefaultSharedPreferences(activity).getString("trackerUnlockedIds", null)!!
        val reward = DDFLocal.ProgressTrackerRewards.find(rewardId.toInt())
        onNodeWithText(reward.name).assertExists()
        onNodeWithText("Close").performScrollTo().performClick()
        idle()
        // Claiming spends the three stars, so the count restarts at 0.
        onNodeWithText("Stars: 0 of 3").assertExists()
        onNodeWithText("My Tooth Heroes").performClick()
        idle()
        onNodeWithText(reward.name).performClick()
        idle()
        onNodeWithText(reward.blurb).assertExists()
    }

    // A changed stored date clears the items; the banked stars stay.
    @Test
    fun aNewDayClearsTheItemsAndKeepsTheStars() {
        // The stored date differs from today's, with one item marked done and two stars banked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("trackerLastKnownDate", "Monday, January 1, 2024")
            .putBoolean("trackerDidMorningBrush", true).putInt("trackerStarCount", 2).commit()
        runActivity(MainActivity::class.java) {
            onNodeWithText("Daily Tracker").performClick()
            idle()
            // The morning item is back to not done, while the two stars remain.
            onNodeWithContentDescription("Mark Morning Brush done").assertExists()
            onNodeWithText("Stars: 2 of 3").assertExists()
        }
    }
}
