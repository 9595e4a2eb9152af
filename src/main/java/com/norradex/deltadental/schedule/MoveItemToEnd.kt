/*
 * Sends the item's uuid with target lastIndex + 2, so five items (lastIndex 4) request 6.
 */
package com.norradex.deltadental.schedule

internal class MoveItemToEnd(
    private val onItemMoved: (String, Int) -> Unit,
    private val scheduleItem: ScheduleItem,
    private val scheduleItems: List<ScheduleItem>
) : () -> Unit {
    override fun invoke() {
        onItemMoved(scheduleItem.uuid, scheduleItems.lastIndex + 2)
    }
}
