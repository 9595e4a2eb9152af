// Stand-in for androidx.compose.ui.viewinterop.AndroidView (Compose UI for Android). Compose
// Multiplatform desktop cannot host Android views and no registry reachable here serves the Android AAR:
// the view is made and updated as the real one does, but not attached to a window; it stays reachable
// through ComponentActivity.androidViews while composed, and an empty box takes its place in the layout.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {}
) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    DisposableEffect(view) {
        val views = (context as? ComponentActivity)?.androidViews
        views?.add(view)
        onDispose { views?.remove(view) }
    }
    // Runs again whenever the caller hands in a new update block, i.e. when its inputs changed.
    DisposableEffect(view, update) {
        update(view)
        onDispose { }
    }
    Box(modifier)
}
