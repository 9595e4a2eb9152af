package com.norradex.deltadental.countdowntimer

/**
 * Shared by items that expose a title shown with the countdown timer.
 */
open interface CountdownTimerable {
    val title: String
}
