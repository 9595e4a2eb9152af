/*
 * Enumerates three picker states, NONE, COLOR and AVATAR, carrying no data.
 */
package com.norradex.deltadental.profile

enum class ActivePicker {
    NONE,
    COLOR,
    AVATAR
}
