/*
 * Lays out one slide inside a ConstraintLayout scope: a full-width square image and, when a zoom
 * callback is given, a round, semi-transparent search-icon button placed by
 * SlideshowPageConstraints. Each invocation resets the scope, rebuilds the content, and calls
 * onHelpersChanged only if the scope's helper hash differs from its value before the rebuild.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class SlideshowPresentationConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val slide: SlideshowPresentationSlide,
    private val onPhotoZoom: (() -> Unit)?,
) {
    /**
     * The slide must carry a drawableId, because the !! on it throws when the id is null.
     */
    @Composable
    @Suppress("LongMethod")
    operator fun invoke() = with(scope) {
        // The hash is captured before reset() so that it can be compared with the hash left by the
        // rebuilt content at the end.
        val previousHelpersHashCode = helpersHashCode
        reset()

        // Only the button gets a reference; the image is drawn without any constraints.
        val (zoomButton) = createRefs()

        Image(
            painter = painterResource(id = slide.drawableId!!),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        )

        // A null onPhotoZoom leaves out the button, so no constraint is registered for zoomButton.
        onPhotoZoom?.let { action ->
            Button(
                onClick = action,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0.2f, 0.2f, 0.2f), contentColor = Color.White
                ),
                shape = CircleShape,
                modifier = Modifier
                    .width(64.dp)
                    .aspectRatio(1f)
                    .padding(8.dp)
                    .alpha(0.8f)
                    .constrainAs(zoomButton, SlideshowPageConstraints),
            ) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        // When the hash is unchanged, the caller is not notified, so a plain recomposition does
        // not trigger it.
        if (helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
