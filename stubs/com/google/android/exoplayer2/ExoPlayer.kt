// Stand-in for com.google.android.exoplayer2.ExoPlayer, Player and MediaItem (ExoPlayer, an Android AAR
// no registry reachable here serves), as far as the video player screen calls them. There is no decoder
// and no surface: the player keeps its media item and goes through the player states (idle, ready,
// playing while asked to play) but renders nothing and never reaches the end of the media.
package com.google.android.exoplayer2

import android.content.Context
import android.net.Uri

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}

interface Player {
    val currentMediaItem: MediaItem?
    val playbackState: Int
    val isPlaying: Boolean
    var playWhenReady: Boolean

    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun release()

    companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}

interface ExoPlayer : Player {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        /**
         * The context is ignored, and the built player has no renderers.
         */
        fun build(): ExoPlayer = ExoPlayerImpl()
    }
}

private class ExoPlayerImpl : ExoPlayer {
    override var currentMediaItem: MediaItem? = null
    override var playbackState: Int = Player.STATE_IDLE
    override var playWhenReady: Boolean = false

    override val isPlaying: Boolean
        get() = playbackState == Player.STATE_READY && playWhenReady

    override fun setMediaItem(mediaItem: MediaItem) {
        currentMediaItem = mediaItem
    }

    // With nothing to buffer, a prepared item is ready at once; without one the playlist is at its end.
    override fun prepare() {
        playbackState = if (currentMediaItem != null) Player.STATE_READY else Player.STATE_ENDED
    }

    override fun play() {
        playWhenReady = true
    }

    override fun release() {
        playbackState = Player.STATE_IDLE
    }
}
