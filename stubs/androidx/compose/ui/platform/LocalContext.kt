// Stand-in for androidx.compose.ui.platform.LocalContext (Compose UI for Android). Compose Multiplatform
// desktop has no Android Context; no registry reachable here serves the Android AAR. setContent provides it.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> {
    error("CompositionLocal LocalContext not present")
}
