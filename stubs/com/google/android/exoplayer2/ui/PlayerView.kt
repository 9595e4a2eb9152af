// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer UI, an Android AAR no registry
// reachable here serves): the view a player renders into. Nothing is rendered here; it holds its player.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class PlayerView(context: Context) : FrameLayout(context) {
    /**
     * Setting a player skips ExoPlayer's main looper check.
     */
    var player: Player? = null
}
