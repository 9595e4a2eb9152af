// Stand-in for androidx.activity.compose.setContent (androidx.activity:activity-compose). No registry
// reachable here serves the Android AAR, and there is no Android window to compose into: the content is
// kept on the activity (ComponentActivity.content) with the locals the real one provides.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Takes no parent CompositionContext, unlike the real setContent.
 */
fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    this.content = {
        CompositionLocalProvider(
            LocalContext provides activity,
            LocalLifecycleOwner provides activity,
            LocalViewModelStoreOwner provides activity,
            content = content
        )
    }
}
