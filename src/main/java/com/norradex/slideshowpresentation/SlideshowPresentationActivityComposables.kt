/*
 * Holds shared icon content for the slideshow controls as composable lambdas, so callers can pass
 * them straight into button content slots.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.norradex.deltadental.R

/**
 * This object holds no state, and its lambdas are created once and shared by every caller.
 */
internal object SlideshowPresentationActivityComposables {

    /*
    * Icon content of the zoom photo button
    * */
    val zoomPhotoIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_zoom_out_map_24),
            contentDescription = "Zoom Photo",
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Unlike the zoom icon, this lambda takes no RowScope receiver and keeps the icon's default
     * size, and its content description gives screen readers a label.
     */
    val previousSlideIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Previous Slide"
        )
    }

    val nextSlideIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "Next Slide"
        )
    }

}
