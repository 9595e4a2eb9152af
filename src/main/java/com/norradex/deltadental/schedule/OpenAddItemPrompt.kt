/*
 * Shows the add-item prompt by setting the shared visibility state to true.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState

internal class OpenAddItemPrompt(
    private val showAddItemPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddItemPrompt.value = true
    }
}
