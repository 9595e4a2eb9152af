/*
 * Click action that halts the presentation and opens the slide's image. It stops audio if playing,
 * then clears the playing flag, then starts the image screen.
 */
package com.norradex.slideshowpresentation

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.norradex.deltadental.startImageActivity

class SlideshowOpenImageAction(
    private val context: Context,
    private val slide: SlideshowPresentationSlide,
    private val mediaPlayer: MutableState<MediaPlayer>,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Stop the presentation before opening the image
        if (mediaPlayer.value.isPlaying) {
            mediaPlayer.value.stop()
        }
        isPlaying.value = false
        // `!!` throws if the slide has no drawableId, after playback has already stopped.
        val drawableId: Int = slide.drawableId!!
        startImageActivity(context, drawableId)
    }
}
