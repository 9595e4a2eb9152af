/*
 * Makes the captured schedule item the active one by writing it into the shared activeItem state.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState

internal class SelectScheduleItem(
    private val scheduleItem: ScheduleItem,
    private val activeItem: MutableState<ScheduleItem>
) : () -> Unit {
    override fun invoke() {
        activeItem.value = scheduleItem
    }
}
