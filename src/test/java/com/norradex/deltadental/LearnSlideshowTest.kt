package com.norradex.deltadental

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        tab("At the Dentist").performClick()
        idle()
        onNodeWithText("Learn About My Visit").performClick()
        idle()
        onNodeWithText(item.name).performClick()
        idle()
        onNodeWithText(item.text).assertExists()
        listOf("Quick Tips", "Open wide:", "Sensory Scale", "Tools").forEach { onNodeWithText(it, substring = true).performScrollTo() }
        onNodeWithContentDescription("Bright Lights: 7 out of 10.").performScrollTo().performClick()
        idle()
        onNodeWithText("Bright Lights: 7 out of 10").assertExists()
        idle(2000)
        onNodeWithText("Bright Lights: 7 out of 10").assertDoesNotExist()
        onNodeWithContentDescription("Mirror, tap for more info.").performScrollTo().performClick()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals("Mirror", started.getStringExtra("title"))
        assertEquals(arrayListOf(SlideshowPresentationSlide(item.tools[0].info, R.drawable.ic_dental_tools)), started.getSerializableExtra("slides"))
        assertFalse(started.getBooleanExtra("showControls", true))
        onNodeWithText("View Guide").performScrollTo().performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(SlideshowPresentationActivity::class.java.name, started.component!!.className)
        assertEquals(item.slides, started.getSerializableExtra("slides"))
    }

    // J4: next/previous move between slides; Play plays the slide's sound and moves on when it ends;
    // the zoom button opens the picture in the image viewer.
    @Test
    fun slideshowMovesPlaysAndZooms() {
        val app = RuntimeEnvironment.getApplication()
        startSlideshowPresentationActivity(app, "Guide", arrayListOf(
            SlideshowPresentationSlide("One", R.drawable.learn_brushing_1, R.raw.sfx_fanfare),
            SlideshowPresentationSlide("Two", R.drawable.learn_brushing_2)))
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        runActivity(SlideshowPresentationActivity::class.java, shadowOf(app).nextStartedActivity) { activity ->
            onNodeWithText("Guide").assertExists()
            onNodeWithText("One").assertIsDisplayed()
            onNodeWithContentDescription("Next Slide").performClick()
            idle()
            onNodeWithText("Two").assertIsDisplayed()
            onNodeWithContentDescription("Previous Slide").performClick()
            idle()
            onNodeWithText("One").assertIsDisplayed()
            onNodeWithContentDescription("Play").performClick()
            idle()
            assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
            assertEquals(R.raw.sfx_fanfare, player!!.sourceResId)
            idle(1100)
            onNodeWithText("Two").assertIsDisplayed()
            onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ImageActivity::class.java.name, started.component!!.className)
            assertEquals(R.drawable.learn_brushing_2, started.getIntExtra("resId", 0))
        }
    }

    // J5: the image viewer shows the picture with its description on its colour and zooms in and out.
    @Test
    fun imageViewerShowsAndZooms() {
        val app = RuntimeEnvironment.getApplication()
        startImageActivity(app, R.drawable.bg_toothbrushes, Color.Blue, "Toothbrushes")
        runActivity(ImageActivity::class.java, shadowOf(app).nextStartedActivity) {
            fun shot() = onNodeWithContentDescription("Toothbrushes").captureToImage().toPixelMap().buffer.toList()
            val before = shot()
            onNodeWithContentDescription("Zoom In").performClick()
            idle()
            assertNotEquals(before, shot())
            onNodeWithContentDescription("Zoom Out").performClick()
            idle()
            assertEquals(before, shot())
            assertTrue(Color.Blue.toArgb() in before)
        }
    }
}
