/*
 * Declares a single contract: every implementer exposes a read-only title string.
 */
package com.norradex.deltadental.countdowntimer

interface CountdownTimerable {
    val title: String
}
