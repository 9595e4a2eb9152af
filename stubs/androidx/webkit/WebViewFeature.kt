// Stand-in for androidx.webkit.WebViewFeature (androidx.webkit, an Android AAR no registry reachable here
// serves). Tells which WebView features this host offers: force dark through the platform's own
// WebSettings, from Android 10 (API 29) on.
package androidx.webkit

import android.os.Build

object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean =
        feature == FORCE_DARK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
