/*
 * Sets the shared add-item prompt flag to false, the same body as DismissAddItemPrompt.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState

internal class HideAddItemPrompt(
    private val showAddItemPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddItemPrompt.value = false
    }
}
