/*
 * Requests the position one before currentOrder, so 3 becomes 2; order 0 yields -1 unclamped.
 */
package com.norradex.deltadental.schedule

internal class MoveItemUp(
    private val onItemMoved: (String, Int) -> Unit,
    private val scheduleItem: ScheduleItem,
    private val currentOrder: Int
) : () -> Unit {
    override fun invoke() {
        onItemMoved(scheduleItem.uuid, currentOrder - 1)
    }
}
