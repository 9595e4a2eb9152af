// Stand-in for androidx.webkit.WebSettingsCompat (androidx.webkit, an Android AAR no registry reachable
// here serves). Force dark goes to the platform WebSettings; the platform WebView has no darkening
// strategy setting, so a strategy changes nothing here.
package androidx.webkit

import android.webkit.WebSettings

@Suppress("DEPRECATION")
object WebSettingsCompat {
    const val FORCE_DARK_ON = WebSettings.FORCE_DARK_ON
    const val DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 1

    @JvmStatic
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        settings.forceDark = forceDarkMode
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setForceDarkStrategy(settings: WebSettings, forceDarkBehavior: Int) {
    }
}
