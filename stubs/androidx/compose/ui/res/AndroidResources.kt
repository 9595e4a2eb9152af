// Stand-in for androidx.compose.ui.res.stringResource(Int) and painterResource(Int) (Compose UI for
// Android). Compose Multiplatform desktop has no Android resources; no registry reachable here serves the
// Android AAR. Both read the app's resources through LocalContext; images are decoded with Skia.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.Image

@Composable
fun stringResource(id: Int): String = LocalContext.current.getString(id)

@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    return remember(id) {
        // Raster images only; the real painterResource also loads vector drawables.
        val bytes = context.resources.openRawResource(id).use { it.readBytes() }
        BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
    }
}
