/*
 * Names the timer's three view states; isActive and isFinished each test for one.
 */
package com.norradex.deltadental.countdowntimer

enum class CountdownTimerViewState {
    SETUP, ACTIVE, FINISHED;

    val isActive: Boolean
        get() = this == ACTIVE

    val isFinished: Boolean
        get() = this == FINISHED
}
