/*
 * Full-screen picture viewer. Its only state is a remembered zoom factor, changed by two icon
 * buttons laid over the bottom of the picture.
 */
package com.norradex.shared.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Shows the picture on the given background colour; the zoom buttons scale it up and down.
 */
@Composable
fun ImageScreen(backgroundColor: Color, imageRes: Int, contentDescription: String? = null) {
    // Held by remember, so it survives recomposition but goes back to 1 when the composable leaves
    // the composition or the activity is recreated.
    var scale by remember { mutableStateOf(1f) }
    // clipToBounds keeps the enlarged picture from drawing outside the box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(backgroundColor)
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .scale(scale)
        )
        Row(modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
            // There is no limit either way: two zoom-ins give 1 × 1.5 × 1.5 = 2.25, and one
            // zoom-out brings that back to 1.5.
            IconButton(onClick = { scale *= 1.5f }, content = ImageScreenComposables.zoomInIcon)
            IconButton(onClick = { scale /= 1.5f }, content = ImageScreenComposables.zoomOutIcon)
        }
    }
}
