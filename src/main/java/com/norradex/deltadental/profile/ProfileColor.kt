/*
 * Immutable value pairing a display name with a Compose Color.
 */
package com.norradex.deltadental.profile

import androidx.compose.ui.graphics.Color

data class ProfileColor(val name: String, val color: Color)
