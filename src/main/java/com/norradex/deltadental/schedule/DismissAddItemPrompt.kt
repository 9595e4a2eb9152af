/*
 * Hides the add-item prompt by writing false to the shared visibility state it holds.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState

internal class DismissAddItemPrompt(
    private val showAddItemPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddItemPrompt.value = false
    }
}
