// Stand-in for androidx.compose.ui.viewinterop.AndroidView (Compose UI for Android). Compose
// Multiplatform desktop cannot host Android views and no registry reachable here serves the Android AAR:
// the view is made and updated as the real one does, but not attached to a window (a FrameLayout is its
// parent); it stays reachable through ComponentActivity.androidViews while composed. The box that takes
// its place measures and lays the view out to its own size, shows it drawn into an android.graphics.Bitmap
// (blank unless Robolectric's graphics mode is NATIVE), and hands it the pointer's press, move and release
// as MotionEvents; after each of those the view is drawn again on every frame until its picture settles.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {}
) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    val parent = remember { FrameLayout(context).apply { addView(view) } }
    var image by remember { mutableStateOf<ImageBitmap?>(null) }
    // Counts what may change the view's picture: updates and pointer events.
    var changes by remember { mutableStateOf(0) }
    DisposableEffect(view) {
        val views = (context as? ComponentActivity)?.androidViews
        views?.add(view)
        onDispose { views?.remove(view) }
    }
    // Runs again whenever the caller hands in a new update block, i.e. when its inputs changed.
    DisposableEffect(view, update) {
        // State read inside update is not tracked here, unlike the real AndroidView, which reruns
        // update when that state changes; here only a new update instance reruns it.
        update(view)
        changes++
        onDispose { }
    }
    LaunchedEffect(view, changes) {
        var last: IntArray? = null
        var still = 0
        // The redraw stops after 10 frames in a row with an unchanged or missing picture, where
        // the real view would draw into its window.
        while (still < 10) {
            withFrameMillis { }
            val pixels = draw(parent)
            still = if (pixels == null || pixels contentEquals last) still + 1 else 0
            last = pixels ?: continue
            image = pixels.toImageBitmap(parent.width, parent.height)
        }
    }
    Box(
        modifier
            .layout { measurable, constraints ->
                parent.measure(measureSpec(constraints.minWidth, constraints.maxWidth), measureSpec(constraints.minHeight, constraints.maxHeight))
                val width = parent.measuredWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
                val height = parent.measuredHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
                val placeable = measurable.measure(Constraints.fixed(width, height))
                layout(width, height) { placeable.place(0, 0) }
            }
            .drawBehind { image?.let { drawImage(it) } }
            .pointerInput(view) {
                var downTime = 0L
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        // Only the first pointer is forwarded, unlike the real AndroidView, which
                        // passes every pointer to the view.
                        val change = event.changes.first()
                        val action = when {
                            event.type == PointerEventType.Press -> MotionEvent.ACTION_DOWN
                            event.type == PointerEventType.Release -> MotionEvent.ACTION_UP
                            event.type == PointerEventType.Move && change.pressed -> MotionEvent.ACTION_MOVE
                            else -> continue
                        }
                        val now = SystemClock.uptimeMillis()
                        if (action == MotionEvent.ACTION_DOWN) downTime = now
                        val motionEvent = MotionEvent.obtain(downTime, now, action, change.position.x, change.position.y, 0)
                        parent.dispatchTouchEvent(motionEvent)
                        motionEvent.recycle()
                        change.consume()
                        changes++
                    }
                }
            }
    )
}

private fun measureSpec(min: Int, max: Int): Int = when {
    min == max -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
    max != Constraints.Infinity -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
    else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
}

// The view tree laid out to its last size and drawn as a device would draw a frame (pre-draw pass first);
// null while it has no size.
private fun draw(parent: ViewGroup): IntArray? {
    val width = parent.measuredWidth
    val height = parent.measuredHeight
    if (width <= 0 || height <= 0) return null
    parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    parent.layout(0, 0, width, height)
    preDraw(parent)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    parent.draw(Canvas(bitmap))
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    bitmap.recycle()
    return pixels
}

private fun preDraw(view: View) {
    view.viewTreeObserver.dispatchOnPreDraw()
    if (view is ViewGroup) for (i in 0 until view.childCount) preDraw(view.getChildAt(i))
}

// Android's ARGB ints, written little-endian, are Skia's BGRA bytes.
private fun IntArray.toImageBitmap(width: Int, height: Int): ImageBitmap {
    val bytes = ByteBuffer.allocate(size * 4).order(ByteOrder.LITTLE_ENDIAN)
    bytes.asIntBuffer().put(this)
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    return Image.makeRaster(info, bytes.array(), width * 4).toComposeImageBitmap()
}
