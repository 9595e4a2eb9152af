/*
 * Checks two parts of MainActivity. Tab navigation runs through the harness. Speech shutdown uses
 * a bare Robolectric controller, whose destroy() takes the activity through the end of its
 * lifecycle.
 */
package com.norradex.deltadental

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // J1: the start shows the bottom bar and the At Home menu; a tab moves the screen and the highlight.
    @Test
    fun startShowsTabsAndMovesBetweenThem() = runActivity(MainActivity::class.java) {
        // Each tab must exist, and At Home starts selected with its two cards.
        listOf("At Home", "At the Dentist", "My Profile", "Caregiver").forEach { tab(it).assertExists() }
        tab("At Home").assertIsSelected()
        onNodeWithText("Daily Tracker").assertExists()
        onNodeWithText("Brushing Timer").assertExists()

        tab("At the Dentist").performClick()
        idle()
        onNodeWithText("My Schedule").assertExists()
        onNodeWithText("Daily Tracker").assertDoesNotExist()
        // The selection has to move with the tap, so the old tab must also read as not selected.
        tab("At the Dentist").assertIsSelected()
        tab("At Home").assertIsNotSelected()
    }

    // The speech engine is shut down with the activity.
    @Test
    fun destroyShutsDownSpeech() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The engine is read before destroy, so it is the same instance that is checked
        // afterwards.
        val textToSpeech = controller.get().textToSpeech
        controller.destroy()
        assertTrue(shadowOf(textToSpeech).isShutdown)
    }
}
