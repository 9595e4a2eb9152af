/*
 * Drives MainActivity under Robolectric through the schedule, visual-aid and pain-scale screens.
 * It finds nodes by their visible text and checks layout by vertical position. Helpers open a card
 * from the At the Dentist tab, compare order on screen, and tap buttons in an item's row by
 * geometry. The schedule test launches the activity twice to check that completion is stored. The
 * editing test also reads the saved order straight from default shared preferences. Expected names
 * come from DDFLocal lists, so changes to that data carry through to the tests.
 */
package com.norradex.deltadental

import android.preference.PreferenceManager
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.norradex.deltadental.countdowntimer.VisualAidType
import com.norradex.shared.image.ImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs the activity on the JVM; the opt-in is for the experimental ComposeUiTest API.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AidsTest {
    /**
     * Taps the At the Dentist tab and then the card by its title, idling after each tap so
     * navigation has settled.
     */
    private fun ComposeUiTest.open(card: String) {
        tab("At the Dentist").performClick()
        idle()
        onNodeWithText(card).performClick()
        idle()
        idle() // the schedule posts its defaults while it composes
    }

    /**
     * The y of the node's top in root coordinates; fetchSemanticsNode fails if no node or more
     * than one node matches the text.
     */
    private fun ComposeUiTest.y(text: String) = onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    /**
     * sortedBy is stable, so the assert passes only when the texts appear top to bottom, with ties
     * keeping the given order. For example, y values 100, 200 and 300 for three names give back
     * the same list.
     */
    private fun ComposeUiTest.assertOrder(vararg texts: String) = assertEquals(texts.toList(), texts.sortedBy { y(it) })

    // Taps the [i]th icon button (up, down, remove / add back) in the row of the item named [name].
    private fun ComposeUiTest.tapRowButton(name: String, i: Int) {
        // Scrolls the row into view first, so its bounds, and the buttons found by them, are on
        // screen.
        val row = onNodeWithText(name).performScrollTo().fetchSemanticsNode().boundsInRoot
        // Matches clickable nodes whose centre lies within the row's vertical span, leaving out
        // the item's own text; [i] indexes them in semantics-tree order.
        onAllNodes(hasClickAction() and !hasText(name) and
            SemanticsMatcher("in row") { it.boundsInRoot.center.y in row.top..row.bottom })[i].performClick()
        idle()
    }

    // J9: defaults in order; Complete is kept after a restart.
    @Test
    fun scheduleShowsDefaultsAndKeepsCompletion() {
        runActivity(MainActivity::class.java) {
            open("My Schedule")
            // These are the six items with a default order, from top to bottom; X-Rays has none
            // and must be absent.
            assertOrder("Check In", "Waiting Room", "Sit in the Dental Chair", "Open Wide", "Teeth Cleaning", "Dentist Checks My Teeth")
            onNodeWithText("X-Rays").assertDoesNotExist()
            onNodeWithText("Waiting Room").performClick()
            onNodeWithText("Complete").performScrollTo().performClick()
            idle()
        }
        // A second launch reads the stored state; Uncheck in place of Complete shows that Waiting
        // Room is still complete.
        runActivity(MainActivity::class.java) {
            open("My Schedule")
            onNodeWithText("Waiting Room").performClick()
            onNodeWithText("Uncheck").assertExists()
        }
    }

    // J9 editing: the gate, move orders, remove / add back, adding a name (an empty one adds nothing).
    @Test
    fun scheduleGateAndEditing() = runActivity(MainActivity::class.java) { activity ->
        open("My Schedule")
        onNodeWithText("Edit Schedule").performClick()
        // Sums every number in the gate's question, so a question such as 3 + 4 gives 7.
        val sum = Regex("\\d+").findAll(onNode(hasText(" + ", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text).sumOf { it.value.toInt() }
        // A wrong answer (sum + 1) comes first; the gate must stay shut, so Done Editing stays
        // absent.
        onNode(hasSetTextAction()).performTextInput("${sum + 1}")
        onNodeWithText("OK").performClick()
        idle()
        onNodeWithText("Done Editing").assertDoesNotExist()
        onNode(hasSetTextAction()).performTextClearance()
        onNode(hasSetTextAction()).performTextInput("$sum")
        onNodeWithText("OK").performClick()
        idle()
        // The right answer closes the gate.
        onNodeWithText("Parental Gate").assertDoesNotExist()

        // Index 0 is up, so Waiting Room swaps above Check In; index 1 is down and swaps it back.
        tapRowButton("Waiting Room", 0)
        assertOrder("Waiting Room", "Check In", "Sit in the Dental Chair")
        tapRowButton("Waiting Room", 1)
        assertOrder("Check In", "Waiting Room", "Sit in the Dental Chair")
        // Index 2 removes Check In, which moves below the Not in My Schedule heading, leaving
        // Dentist Checks My Teeth last in the schedule.
        tapRowButton("Check In", 2)
        assertOrder("Dentist Checks My Teeth", "Not in My Schedule", "Check In")
        // In a removed row the first button adds the item back: Check In returns at the end of the
        // schedule, above the heading.
        tapRowButton("Check In", 0)
        assertOrder("Dentist Checks My Teeth", "Check In", "Not in My Schedule")

        onNodeWithText("Add Item").performScrollTo().performClick()
        // The last clickable Add Item node is the dialog's button, not the one that opened the
        // dialog.
        onAllNodes(hasText("Add Item") and hasClickAction()).onLast().performClick()
        idle()
        onNode(hasSetTextAction()).performTextInput("Sunglasses")
        onAllNodes(hasText("Add Item") and hasClickAction()).onLast().performClick()
        idle()
        // A new item goes to the top of the schedule.
        assertOrder("Sunglasses", "Waiting Room")
        val defaults = DDFLocal.ScheduleItems.all.filter { it.defaultOrder > 0 }.map { it.uuid }
        // The stored value is the scheduled items joined by |: first the typed name itself, then
        // the default ids with Check In moved last, e.g. [Sunglasses, schedule-waiting-room, …,
        // schedule-dentist-check, schedule-check-in]. Items outside the schedule, such as X-Rays,
        // are not stored.
        assertEquals(listOf("Sunglasses") + defaults.drop(1) + defaults[0],
            PreferenceManager.getDefaultSharedPreferences(activity).getString("schedule/items", null)!!.split("|"))
    }

    // J10: two cards a row; a tap opens the picture and speaks its name a second later while On; Off mutes.
    @Test
    fun visualAidsOpenAndSpeak() = runActivity(MainActivity::class.java) { activity ->
        open("Communicate")
        // These are the first four list entries, in list order.
        val aids = DDFLocal.VisualAids.all.filter { it.type == VisualAidType.COMMUNICATE }
        // Equal y puts the first two aids in one row, and the third sits lower, starting the next
        // row, so there are two a row.
        assertEquals(y(aids[0].name), y(aids[1].name))
        assertTrue(y(aids[2].name) > y(aids[1].name))
        onNodeWithText(aids[0].name).performClick()
        // Robolectric records the started intent instead of opening ImageActivity; its extras
        // carry the picture, the background and the name.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, started.component!!.className)
        assertEquals(aids[0].drawableResId, started.getIntExtra("resId", 0))
        assertEquals(aids[0].backgroundColor.toArgb(), started.getIntExtra("backgroundColorArgb", 0))
        assertEquals(aids[0].name, started.getStringExtra("contentDescription"))
        val tts = shadowOf(activity.textToSpeech)
        // Nothing is spoken after 999 of idling, and the name is spoken after one more, which pins
        // the delay to the 1000 boundary.
        idle(999)
        assertEquals(null, tts.lastSpokenText)
        idle(1)
        assertEquals(aids[0].name, tts.lastSpokenText)
        // With Off selected, tapping the second aid and idling a full 1000 leaves the first aid's
        // name as the last text spoken.
        onNodeWithText("Off").performClick()
        onNodeWithText(aids[1].name).performClick()
        idle(1000)
        assertEquals(aids[0].name, tts.lastSpokenText)
        // Back returns to the menu before each card. Stop, a communicate aid, must be absent, and
        // every aid of the card's type must be present.
        mapOf("Remind" to VisualAidType.REMIND, "I Am Feeling" to VisualAidType.EMOTION).forEach { (card, type) ->
            onNodeWithContentDescription("Back").performClick()
            idle()
            open(card)
            onNodeWithText(aids[0].name).assertDoesNotExist()
            DDFLocal.VisualAids.all.filter { it.type == type }.forEach { onNodeWithText(it.name).assertExists() }
        }
    }

    // J11: the first level is shown at the start; tapping the fourth shows its name.
    @Test
    fun painScaleSelectsLevel() = runActivity(MainActivity::class.java) {
        open("Pain Scale")
        val scores = DDFLocal.PainScores.all
        onNodeWithText(scores[0].name).assertExists()
        // Level buttons show their number; tapping 4 selects scores[3], and its name replaces the
        // first level's name.
        onNodeWithText("4").performScrollTo().performClick()
        idle()
        onNodeWithText(scores[3].name).assertExists()
        onNodeWithText(scores[0].name).assertDoesNotExist()
    }
}
