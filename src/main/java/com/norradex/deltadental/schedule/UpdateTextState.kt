/*
 * Text-field change handler that stores each new TextFieldValue, text plus selection, in the
 * shared state ConfirmAddItem later reads.
 */
package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class UpdateTextState(
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        textState.value = newValue
    }
}
