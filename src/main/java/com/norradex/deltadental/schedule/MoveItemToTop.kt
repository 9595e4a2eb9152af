/*
 * Asks onItemMoved to move the item, identified by its uuid, to order 0.
 */
package com.norradex.deltadental.schedule

internal class MoveItemToTop(
    private val onItemMoved: (String, Int) -> Unit,
    private val scheduleItem: ScheduleItem
) : () -> Unit {
    override fun invoke() {
        onItemMoved(scheduleItem.uuid, 0)
    }
}
