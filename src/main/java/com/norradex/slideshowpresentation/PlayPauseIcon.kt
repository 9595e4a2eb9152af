/*
 * Draws the play/pause button icon from a Boolean captured at construction. When playing, it shows
 * the pause drawable with the description "Pause". Otherwise it shows the built-in play arrow with
 * the description "Play". Both icons fill the available size.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.norradex.deltadental.R

class PlayPauseIcon(private val isPlaying: Boolean) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The flag is a plain value, so a new instance is needed to switch icons.
        if (isPlaying) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_pause_24),
                contentDescription = "Pause",
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Play",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
