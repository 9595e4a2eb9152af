/*
 * Full-screen ExoPlayer playback inside Compose. There is one player per uri, built and started in
 * remember, shown through an AndroidView PlayerView, and released by a DisposableEffect.
 */
package com.norradex.shared.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the clip at [uri] over the whole screen until Close is tapped; the player is released when
 * this leaves the composition.
 */
@Composable
fun VideoPlayer(uri: Uri, onClose: () -> Unit) {
    val context = LocalContext.current
    // Keyed on uri, so a new uri builds a new player. Playback starts here, during composition,
    // before the view is attached.
    val exoPlayer = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            play()
        }
    }
    // Keyed on the player, so the replaced player is released when the uri changes, and the last
    // one when the screen leaves the composition.
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer.release() }
    }

    // pointerInput keeps taps from reaching the screen underneath
    Box(Modifier.fillMaxSize().background(Color.Black).pointerInput(Unit) {}) {
        AndroidView(
            factory = { ctx -> PlayerView(ctx).apply { player = exoPlayer } },
            modifier = Modifier.fillMaxSize()
        )
        // Declared after the player view, so it is drawn above it, in the top-right corner.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}
