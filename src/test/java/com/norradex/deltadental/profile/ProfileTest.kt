package com.norradex.deltadental.profile

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.norradex.deltadental.MainActivity
import com.norradex.deltadental.idle
import com.norradex.deltadental.runActivity
import com.norradex.deltadental.tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    // Opens [card] from the My Profile tab in [runs] successive MainActivity starts (same preferences).
    private fun starts(runs: Int, card: String, block: ComposeUiTest.(Int) -> Unit) = repeat(runs) { run ->
        runActivity(MainActivity::class.java) {
            tab("My Profile").performClick()
            idle()
            onNodeWithText(card).performClick()
            idle()
            block(run)
        }
    }

    // J13: name, colour and avatar show at once and again after a restart.
    @Test
    fun editProfileKeepsNameColorAndAvatar() = starts(2, "Edit Profile") { run ->
        if (run == 0) {
            // The name field is the only node on this screen that accepts text.
            onNode(hasSetTextAction()).performTextInput("Sam")
            onNodeWithText("Change Color").performClick()
            idle()
            onNodeWithContentDescription("Color: Blue").performClick()
            idle()
            // The button may sit below the visible area, so it is scrolled to before the click.
            onNodeWithText("Change Avatar").performScrollTo().performClick()
            idle()
            onNodeWithContentDescription("Avatar: Robot").performClick()
            idle()
        }
        onNode(hasSetTextAction()).assert(hasText("Sam"))
        onNodeWithContentDescription("Color: Blue").assertExists()
        // An exact match on "Robot" finds the shown avatar, not the picker option labelled
        // "Avatar: Robot".
        onNodeWithContentDescription("Robot").assertExists()
    }

    // A saved name reaches those who observe it at once.
    @Test
    fun updateNamePublishesName() {
        val model = ProfileViewModel(RuntimeEnvironment.getApplication())
        // No looper idle follows, so the name must be published synchronously.
        model.updateName("Sam")
        assertEquals("Sam", model.name.value)
    }

    // J14: no face is highlighted until one is tapped; a tapped face (the middle one too) is kept.
    @Test
    fun sensoryScoreIsKept() = starts(2, "Sensory Preferences") { run ->
        if (run == 0) {
            // Before any tap, no face carries the selected label.
            onAllNodesWithContentDescription("Okay, selected").assertCountEquals(0)
            // An exact match on "Okay" skips an already selected face; onFirst takes one if
            // several match.
            onAllNodesWithContentDescription("Okay").onFirst().performClick()
        }
        // Run 1 idles too, so the restored screen settles before the check.
        idle()
        onAllNodesWithContentDescription("Okay, selected").assertCountEquals(1)
    }

    // J15: the details' Yes sets the method, returns to the list and is kept.
    @Test
    fun communicationMethodIsKept() = starts(2, "How I Communicate") { run ->
        if (run == 0) {
            // The row's merged text holds both its name and its state, so "No" shows it is not set
            // yet.
            onNodeWithText("Pictures").assert(hasText("No")).performClick()
            idle()
            onNodeWithText("Yes").performScrollTo().performClick()
            idle()
        }
        onNodeWithText("Pictures").assert(hasText("Yes"))
    }

    // J16 / J17: the prompt opens by itself while empty; an added item is kept; its removal is kept.
    private fun addKeepRemove(card: String, item: String, remove: ComposeUiTest.() -> Unit) = starts(3, card) { run ->
        when (run) {
            0 -> {
                onNode(hasSetTextAction()).performTextInput(item)
                onNodeWithText("Add").performClick()
                idle()
                onNodeWithText(item).assertExists()
            }
            1 -> {
                onNode(hasSetTextAction()).assertDoesNotExist()
                remove()
                idle()
                onNodeWithText(item).assertDoesNotExist()
            }
            else -> onNode(hasSetTextAction()).assertExists()
        }
    }

    @Test
    fun interestsAreKept() = addKeepRemove("Interests", "Trains") {
        // The clickable node whose parent holds "Trains" is that item's remove control.
        onNode(hasClickAction() and hasParent(hasText("Trains"))).performClick()
    }

    @Test
    fun calmingMethodsAreKept() = addKeepRemove("My Calming Toolbox", "Music") {
        // The item is tapped first; Remove appears only after that.
        onNodeWithText("Music").performClick()
        onNodeWithText("Remove").performClick()
    }
}
