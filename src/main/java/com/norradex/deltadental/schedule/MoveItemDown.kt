/*
 * Asks onItemMoved to place the item one position after currentOrder, so order 3 requests 4.
 */
package com.norradex.deltadental.schedule

internal class MoveItemDown(
    private val onItemMoved: (String, Int) -> Unit,
    private val scheduleItem: ScheduleItem,
    private val currentOrder: Int
) : () -> Unit {
    override fun invoke() {
        onItemMoved(scheduleItem.uuid, currentOrder + 1)
    }
}
