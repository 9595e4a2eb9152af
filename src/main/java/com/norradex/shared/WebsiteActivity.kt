/*
 * Shows a web page in a Compose scaffold: the page address comes from the intent's "url" extra and
 * the title from its "title" extra. An AndroidView hosts a WebView, whose factory stores the view
 * in the webView field for onBackPressed and onDestroy to use. The update block sets a
 * link-handling client, dark mode and settings, loads the address and overlays a centered spinner.
 * Links to PDF, PNG or JPG files, or to addresses outside the fixed site prefix, are passed to
 * startWebsiteActivity instead of loading in place. Back steps through the WebView's history
 * before leaving the activity.
 */
package com.norradex.shared

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.norradex.deltadental.startWebsiteActivity
import com.norradex.shared.ui.theme.DeltaDentalTheme

class WebsiteActivity : ComponentActivity() {

    /**
     * Null until the AndroidView factory runs; the activity's methods use safe calls on it, so
     * before then they skip the WebView.
     */
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws a NullPointerException in onCreate when the "url" extra is absent, so
        // every launcher must supply it.
        val url = intent.getStringExtra("url")!!

        setContent {

            DeltaDentalTheme {
                // A missing title falls back to an empty string.
                val title = intent.getStringExtra("title") ?: ""
                // The back action goes through onBackPressed, so it steps back through WebView
                // history before closing.
                SharedScaffold(title, false, { onBackPressed() }) {
                  AndroidView(
                    factory = { context ->
                      WebView(context).also {
                        it.layoutParams = ViewGroup.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Kept so methods outside Compose can reach the view.
                        webView = it
                      }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                      // setup webview

                      val progressBar = ProgressBar(this@WebsiteActivity)
                      progressBar.isIndeterminate = true

                      view.webViewClient = object : WebViewClient() {

                        // Files and pages outside the site open in a separate website activity
                        fun handleUrl(url: String?): Boolean {
                          // A null URL returns false, leaving the WebView to handle it.
                          val uri = url ?: return false
                          return if (uri.endsWith(".pdf") || uri.endsWith(".png") || uri.endsWith(".jpg") || !uri.startsWith("https://web.appmaker.example")) {
                            startWebsiteActivity(this@WebsiteActivity, uri, true)
                            // True tells the WebView to cancel its own load of this URL.
                            true
                          } else {
                            false
                          }
                        }

                        // Both the string and request forms of the callback route through
                        // handleUrl, so the same rules apply whichever one the WebView calls.
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                          return handleUrl(url)
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                          return handleUrl(request?.url?.toString())
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                          super.onPageFinished(view, url)
                          // The spinner is only ever hidden here, so it disappears after the first
                          // finished page and is not shown again.
                          progressBar.visibility = View.GONE
                        }
                      }

                      if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        // Only darken pages through their own dark theme
                        WebSettingsCompat.setForceDarkStrategy(
                          view.settings,
                          WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                        )

                        // Masking uiMode keeps only the night bits; force dark is switched on only
                        // for NIGHT_YES, and NO or UNDEFINED leave the setting unchanged.
                        val currentNightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        when (currentNightMode) {
                          Configuration.UI_MODE_NIGHT_YES ->
                            WebSettingsCompat.setForceDark(
                              view.settings,
                              WebSettingsCompat.FORCE_DARK_ON
                            )
                        }
                      }

                      view.settings.apply {
                        defaultTextEncodingName = "utf-8"
                        domStorageEnabled = true
                        javaScriptEnabled = true
                        loadsImagesAutomatically = true
                        // Together with useWideViewPort, pages are laid out at their viewport
                        // width and zoomed out to fit the screen.
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                        builtInZoomControls = true
                        displayZoomControls = false
                      }

                      view.setBackgroundColor(0)
                      view.clearCache(true)
                      view.loadUrl(url)

                      val rootLayout = LinearLayout(this@WebsiteActivity).apply {
                        // Centers the spinner inside a layout that fills the WebView.
                        gravity = Gravity.CENTER
                        addView(progressBar)
                      }

                      view.addView(
                        rootLayout,
                        LinearLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.MATCH_PARENT
                        )
                      )
                    }
                  )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped after super.onDestroy so that no page keeps running once the activity
        // is gone, and the WebView is destroyed to free what it holds.
        webView?.stopLoading()
        webView?.invalidate()
        webView?.destroy()
    }

    override fun onBackPressed() {
      // A null webView compares unequal to true, so back falls through to the default behavior.
      if (webView?.canGoBack() == true) {
        webView?.goBack()
      } else {
        super.onBackPressed()
      }
    }

}
