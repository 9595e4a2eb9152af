/*
 * Checks the menus reached from the bottom bar: every home and dentist card, the profile's About
 * Me cards together with its avatar picture, the caregiver links, and the license list. Screens
 * opened inside MainActivity are detected by text that appears or disappears after idle(). Screens
 * started as other activities, or handed to the browser, are read from the activity's
 * started-activity queue. Two tests clear the recorded analytics events first and then compare the
 * exact list their taps produced.
 */
package com.norradex.deltadental

import android.content.Intent
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.microsoft.appcenter.analytics.Analytics
import com.norradex.shared.WebsiteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MenusTest {
    // J2: every At Home / At the Dentist card opens its screen (its title shows), back returns, each tap is tracked.
    @Test
    fun homeAndDentistCardsOpenTheirScreens() = runActivity(MainActivity::class.java) {
        // Cleared first, so the final comparison sees only the events recorded by this test's
        // taps.
        Analytics.trackedEvents.clear()
        val menus = mapOf(
            "At Home" to listOf("Daily Tracker", "Brushing Timer"),
            "At the Dentist" to listOf("Learn About My Visit", "My Schedule", "Communicate", "Remind", "I Am Feeling", "Pain Scale"),
        )
        // Each tab is selected before its cards are opened in turn.
        menus.forEach { (tabLabel, cards) ->
            tab(tabLabel).performClick()
            idle()
            cards.forEach { card ->
                val other = cards.first { it != card }
                onNodeWithText(card).performClick()
                idle()
                onNodeWithText(other).assertDoesNotExist()
                // The card's text may match more than one node on the opened screen, so only the
                // first match is required.
                onAllNodesWithText(card).onFirst().assertExists()
                (if (card == "Daily Tracker") onNodeWithText("Close") else onNodeWithContentDescription("Back")).performClick()
                idle()
                onNodeWithText(other).assertExists()
            }
        }
        // mapOf keeps insertion order, so the flattened list holds the At Home cards first and
        // then the dentist cards, in tap order. Each tap must have recorded exactly one event
        // named after its card.
        assertEquals(menus.values.flatten(), Analytics.trackedEvents.map { it.name })
    }

    // J12: the profile menu shows the saved avatar on Edit Profile and opens the four About Me screens.
    @Test
    fun profileMenuShowsAvatarAndOpensAboutMe() {
        // Two separate MainActivity runs save avatar 0 and avatar 1 before opening the profile.
        // Different samples of the Edit Profile card show that the saved avatar is drawn.
        val avatars = (0..1).map { id ->
            var pixels: List<Int> = emptyList()
            runActivity(MainActivity::class.java) { activity ->
                // Non-empty lists, so the add prompts do not open over their screens.
                activity.sharedPreferences.edit().putInt("profileAvatarId", id)
                    .putString("profileInterests", "Trains").putString("profileCalmingMethods", "Music").commit()
                tab("My Profile").performClick()
                idle()
                val map = onNodeWithText("Edit Profile").captureToImage().toPixelMap()
                // Samples every fourth row down the middle column and hashes each colour. A
                // 100-pixel-tall capture gives 25 values.
                pixels = (0 until map.height step 4).map { map[map.width / 2, it].hashCode() }
                // Each key is a card label and each value is the title expected on its screen. The
                // calming card's screen title differs from its label.
                mapOf("Sensory Preferences" to "Sensory Preferences", "How I Communicate" to "How I Communicate",
                    "Interests" to "Interests", "My Calming Toolbox" to "Calming Toolbox").forEach { (card, title) ->
                    onNodeWithText(card).performClick()
                    idle()
                    // About Me disappearing shows the menu was replaced by the card's screen.
                    onNodeWithText("About Me").assertDoesNotExist()
                    onAllNodesWithText(title).onFirst().assertExists()
                    tab("My Profile").performClick()
                    idle()
                }
            }
            // runActivity runs its block before returning, so pixels already holds this run's
            // sample.
            pixels
        }
        assertNotEquals(avatars[0], avatars[1])
    }

    // J18: caregiver links open the website screen or the browser; version and powered-by show.
    @Test
    fun caregiverLinksOpenWebsiteOrBrowser() = runActivity(MainActivity::class.java) { activity ->
        tab("Caregiver").performClick()
        idle()
        onNodeWithText("Brushing").performClick()
        // An in-app link launches the website activity with the page address in its url extra.
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(WebsiteActivity::class.java.name, started.component!!.className)
        assertEquals("https://web.appmaker.example/all-smiles-shine/resources/brushing/", started.getStringExtra("url"))
        onNodeWithText("Feedback Survey").performScrollTo().performClick()
        // The survey leaves the app, so it shows up as an ACTION_VIEW Intent with the address as
        // its data.
        started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://forms.gle/FORM_ID", started.dataString)
        // Scrolling fails if the version text is missing, so this checks that it is shown.
        onNodeWithText("v2.3 (13)").performScrollTo()
        // The powered-by image is found through the same string resource the app uses, and its tap
        // opens the website activity.
        onNodeWithContentDescription(activity.getString(R.string.powered_by_norradex)).performScrollTo().performClick()
        assertEquals("https://www.appmaker.example", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    // J20: Software Licenses (from the caregiver menu) shows one panel per license.
    @Test
    fun softwareLicensesListEveryLicense() = runActivity(MainActivity::class.java) {
        tab("Caregiver").performClick()
        idle()
        onNodeWithText("Software Licenses").performScrollTo().performClick()
        idle()
        // Every license in the list must be reachable by scrolling, which means one panel per
        // license.
        DDFLocal.SoftwareLicenses.all.forEach { onNodeWithText(it.name).performScrollTo() }
    }

    // J21: AppCenter is started by the activity, and menu taps and View Guide are kept with their properties.
    @Test
    fun tapsAreTrackedWithTheirScreen() = runActivity(MainActivity::class.java) {
        Analytics.trackedEvents.clear()
        tab("At the Dentist").performClick()
        idle()
        onNodeWithText("Learn About My Visit").performClick()
        idle()
        onNodeWithText("Checking In").performClick()
        idle()
        onNodeWithText("View Guide").performScrollTo().performClick()
        // The events must arrive in tap order. Each event carries the screen it came from, and
        // View Guide also carries the topic.
        assertEquals(listOf(
            Analytics.Event("Learn About My Visit", mapOf("screen" to "At the Dentist")),
            Analytics.Event("Checking In", mapOf("screen" to "Learn")),
            Analytics.Event("View Guide", mapOf("screen" to "LearnItemDetail", "item" to "Checking In")),
        ), Analytics.trackedEvents)
    }
}
