/*
 * Callable handler that submits the typed text through onAddItem and then hides the add-item
 * prompt via its shared visibility flag.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ConfirmAddItem(
    private val textState: MutableState<TextFieldValue>,
    private val onAddItem: (String) -> Unit,
    private val showAddItemPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Empty input keeps the prompt open and adds nothing.
        if (textState.value.text.isNotEmpty()) {
            onAddItem(textState.value.text)
            // Reached only after onAddItem returns, so the prompt stays open if the callback
            // throws.
            showAddItemPrompt.value = false
        }
    }
}
