/*
 * Three categories of visual aid; VisualAid maps each to its own background colour.
 */
package com.norradex.deltadental.countdowntimer

enum class VisualAidType {
    COMMUNICATE,
    REMIND,
    EMOTION
}
