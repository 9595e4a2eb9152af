/*
 * Drives three screens end to end through runActivity: a learn topic inside MainActivity, the
 * slideshow presentation and the image viewer. The first test reaches its screen by tapping from
 * the bottom bar. The other two build a bare caller activity, call the screen's start helper on
 * it, and hand the Intent that caller started to runActivity, so each screen is built from exactly
 * the Intent its helper makes. Launches made by a screen are read back from Robolectric's
 * started-activity queue. idle(millis) advances the main looper so timed work, such as a delayed
 * hide or a sound's completion, runs before the next assertion.
 */
package com.norradex.deltadental

import android.app.Activity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.norradex.shared.image.ImageActivity
import com.norradex.slideshowpresentation.SlideshowPresentationActivity
import com.norradex.slideshowpresentation.SlideshowPresentationSlide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LearnSlideshowTest {
    // J3: a topic shows its text and panels; a sensory row shows its name for 2 s; a tool opens its
    // info; View Guide starts the slideshow with the topic's slides.
    @Test
    fun learnTopicShowsDetailsToolsAndGuide() = runActivity(MainActivity::class.java) { activity ->
        val item = DDFLocal.LearnItems.find(2)
        // The topic is reached through the At the Dentist tab and its Learn card. Its name and
        // text come from the item that find(2) returns, so the assertions follow that data rather
        // than fixed strings.
        tab("At the Dentist").performClick()
        idle()
        onNodeWithText("Learn About My Visit").performClick()
        idle()
        onNodeWithText(item.name).performClick()
        idle()
        onNodeWithText(item.text).assertExists()
        // performScrollTo fails when no node matches, so scrolling to each heading also checks
        // that the panel exists. Substring matching lets a heading match when more text follows
        // it.
        listOf("Quick Tips", "Open wide:", "Sensory Scale", "Tools").forEach { onNodeWithText(it, substring = true).performScrollTo() }
        // The row's content description ends with a period and the pop-up text does not, so the
        // tap and the later assertions match different nodes.
        onNodeWithContentDescription("Bright Lights: 7 out of 10.").performScrollTo().performClick()
        idle()
        onNodeWithText("Bright Lights: 7 out of 10").assertExists()
        // Advancing the main looper by 2000 ms must remove the name shown by the tap.
        idle(2000)
        onNodeWithText("Bright Lights: 7 out of 10").assertDoesNotExist()
        onNodeWithContentDescription("Mirror, tap for more info.").performScrollTo().performClick()
        // nextStartedActivity removes the launch it returns, so each call yields the next one. The
        // tool opens a one-slide presentation made from its info and the dental tools icon. The
        // default of true in the read makes a missing showControls extra fail the check.
        var started = shadowOf(activity).nextStartedActivity
        assertEquals("Mirror", started.getStringExtra("title"))
        assertEquals(arrayListOf(SlideshowPresentationSlide(item.tools[0].info, R.drawable.ic_dental_tools)), started.getSerializableExtra("slides"))
        assertFalse(started.getBooleanExtra("showControls", true))
        onNodeWithText("View Guide").performScrollTo().performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(SlideshowPresentationActivity::class.java.name, started.component!!.className)
        // The guide's slides must equal the topic's slide list as read back from the serializable
        // extra.
        assertEquals(item.slides, started.getSerializableExtra("slides"))
    }

    // J4: next/previous move between slides; Play plays the slide's sound and moves on when it ends;
    // the zoom button opens the picture in the image viewer.
    @Test
    fun slideshowMovesPlaysAndZooms() {
        // A plain Activity launches the slideshow, and its started Intent becomes the Intent
        // runActivity builds the presentation from.
        val caller = Robolectric.setupActivity(Activity::class.java)
        startSlideshowPresentationActivity(caller, "Guide", arrayListOf(
            SlideshowPresentationSlide("One", R.drawable.learn_brushing_1, R.raw.sfx_fanfare),
            SlideshowPresentationSlide("Two", R.drawable.learn_brushing_2)))
        var player: ShadowMediaPlayer? = null
        // These are set before the activity exists, so every MediaPlayer it creates reports a 1000
        // ms duration with no preparation delay, and its shadow is captured in player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        runActivity(SlideshowPresentationActivity::class.java, shadowOf(caller).nextStartedActivity) { activity ->
            onNodeWithText("Guide").assertExists()
            // Checks that only the current slide is composed: one text is present and the other is
            // absent.
            fun shows(text: String, other: String) {
                onNodeWithText(text).assertExists()
                onNodeWithText(other).assertDoesNotExist()
            }
            shows("One", "Two")
            onNodeWithContentDescription("Next Slide").performClick()
            idle()
            shows("Two", "One")
            onNodeWithContentDescription("Previous Slide").performClick()
            idle()
            shows("One", "Two")
            onNodeWithContentDescription("Play").performClick()
            idle()
            // Play must start a player on the first slide's sound resource.
            assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
            assertEquals(R.raw.sfx_fanfare, player!!.sourceResId)
            // 1100 ms of main-looper time takes the 1000 ms sound past its end. The extra 500 ms
            // on the Compose test clock lets the UI catch up before the second slide is expected.
            idle(1100)
            mainClock.advanceTimeBy(500)
            shows("Two", "One")
            // onNode fails unless exactly one node matches. The arrows and Play all carry content
            // descriptions, so the only clickable node without one is the zoom button.
            onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).performScrollTo().performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ImageActivity::class.java.name, started.component!!.className)
            // The default of 0 makes a missing resId extra fail, because it never equals a
            // drawable id.
            assertEquals(R.drawable.learn_brushing_2, started.getIntExtra("resId", 0))
        }
    }

    // J5: the image viewer shows the picture with its description on its colour and zooms in and out.
    @Test
    fun imageViewerShowsAndZooms() {
        val caller = Robolectric.setupActivity(Activity::class.java)
        startImageActivity(caller, R.drawable.bg_toothbrushes, Color.Blue, "Toothbrushes")
        runActivity(ImageActivity::class.java, shadowOf(caller).nextStartedActivity) {
            // Pixels of the picture, apart from its blue background.
            fun shown() = onNodeWithContentDescription("Toothbrushes").captureToImage().toPixelMap().buffer.count { it != Color.Blue.toArgb() }
            val before = shown()
            onNodeWithContentDescription("Zoom In").performClick()
            idle()
            val zoomed = shown()
            onNodeWithContentDescription("Zoom Out").performClick()
            idle()
            // Zoom in must show more of the picture and zoom out less. For example, counts of
            // 1200, 3000 and then 1200 pass, because before is at least 1 and below 3000, and the
            // last count is below 3000.
            assertTrue(before in 1 until zoomed && shown() < zoomed)
        }
    }
}
