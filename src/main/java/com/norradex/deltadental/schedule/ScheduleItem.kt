/*
 * Holds one schedule entry, which gets a fresh random UUID string unless the caller supplies one.
 */
package com.norradex.deltadental.schedule

import java.util.UUID

data class ScheduleItem(
        val uuid: String = UUID.randomUUID().toString(),
        val name: String,
        val drawableResId: Int,
        var defaultOrder: Int = 0,
        val isUserCreated: Boolean = false
)
