/*
 * Runs WebsiteActivity under Robolectric with a start url, then works through its shadow WebView.
 * It checks the first load and which links the WebViewClient claims and sends to another activity
 * as an ACTION_VIEW intent. It also checks how back presses use the page history before finishing.
 */
package com.norradex.shared

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import com.norradex.deltadental.runActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WebsiteActivityTest {
    // J19: loads the url; PDF and off-site links go to the browser; back walks the page history first.
    @Test
    fun loadsUrlHandsOffLinksAndWalksBack() {
        val site = "https://web.appmaker.example/all-smiles-shine/resources/"
        // The start page goes in the "url" extra, and the first assertion expects exactly this
        // value to be loaded.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebsiteActivity::class.java).putExtra("url", site + "brushing/")
        runActivity(WebsiteActivity::class.java, intent) { activity ->
            val webView = activity.webView!!
            val shadow = shadowOf(webView)
            assertEquals(site + "brushing/", shadow.lastLoadedUrl)
            // A .pdf under the site and a link on another host must both be claimed (true) and
            // opened as a view intent for that same url.
            listOf(site + "guide.pdf", "https://other.example/page").forEach { url ->
                assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, url))
                // nextStartedActivity takes one intent off Robolectric's queue per call, so each
                // pass sees only the intent its own link started.
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW to Uri.parse(url), started.action to started.data)
            }
            // Another page under the same site path is not claimed (false), so it loads inside the
            // WebView.
            assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(webView, site + "flossing/"))
            // Two history entries give the WebView one earlier page to go back to.
            listOf("brushing/", "flossing/").forEach { shadow.pushEntryToHistory(site + it) }
            activity.onBackPressed()
            assertEquals(1, shadow.goBackInvocations)
            assertFalse(activity.isFinishing)
            // This second press finds no earlier page, so goBack stays at one call and the
            // activity finishes instead.
            activity.onBackPressed()
            assertEquals(1, shadow.goBackInvocations)
            assertTrue(activity.isFinishing)
        }
    }
}
