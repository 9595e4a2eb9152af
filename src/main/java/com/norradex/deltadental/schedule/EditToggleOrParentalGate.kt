package com.norradex.deltadental.schedule

import androidx.compose.runtime.MutableState

/**
 * Entering edit mode needs the parental gate; leaving it does not.
 */
internal class EditToggleOrParentalGate(
    private val isEditing: Boolean,
    private val onEditToggled: () -> Unit,
    private val showParentalGateAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Leaving edit mode is direct; entering it goes through the parental gate first.
        if (isEditing) {
            onEditToggled()
        } else {
            // onEditToggled is not called here, so edit mode stays off.
            showParentalGateAlert.value = true
        }
    }
}
