/*
 * Two-state on/off toggle; the index puts ON at 0 and OFF at 1.
 */
package com.norradex.deltadental.visualaids

enum class TapToTalkToggleControlViewState(val index: Int) {
    ON(0),
    OFF(1);

    fun isOn(): Boolean = this == ON
}
