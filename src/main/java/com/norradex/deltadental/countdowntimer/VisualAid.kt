/*
 * Pairs a visual aid's type, name and drawable resource id; backgroundColor is recomputed from
 * type on each read, one fixed colour per type.
 */
package com.norradex.deltadental.countdowntimer

import androidx.compose.ui.graphics.Color

data class VisualAid(
    val type: VisualAidType,
    val name: String,
    val drawableResId: Int
) {
    val backgroundColor: Color
        get() = when (type) {
            VisualAidType.COMMUNICATE -> Color(0xFFB4DFAA)
            VisualAidType.REMIND -> Color(0xFF99DFE9)
            VisualAidType.EMOTION -> Color(0xFFBAABDB)
        }
}
