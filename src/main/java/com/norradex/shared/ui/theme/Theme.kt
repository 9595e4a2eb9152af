package com.norradex.shared.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary, primaryVariant and secondary are set. All other colours keep the Material light
 * defaults.
 */
private val LightColorPalette = lightColors(
    primary = Color(0xFF1565C0),
    primaryVariant = Color(0xFF0D47A1),
    secondary = Color(0xFF2E7D32)
)

/**
 * The lighter tones keep these colours readable on dark surfaces. Unset colours keep the Material
 * dark defaults.
 */
private val DarkColorPalette = darkColors(
    primary = Color(0xFF90CAF9),
    primaryVariant = Color(0xFF42A5F5),
    secondary = Color(0xFFA5D6A7)
)

/**
 * Mid grey, readable on both the light and the dark app bar background.
 */
val dark50 = Color(0xFF808080)

/**
 * Half-transparent blue, so a selected card stands out on both the light and the dark background.
 */
val selectedOption = Color(0x802196F3)

/**
 * Content colour for the app bar, paired with appBarBackground so the two always contrast in each
 * mode.
 */
val Colors.appBar: Color
    get() = if (isLight) Color(0xFF0D2A4A) else Color.White

val Colors.appBarBackground: Color
    get() = if (isLight) Color.White else Color(0xFF1E1E1E)

val Colors.todo: Color
    get() = if (isLight) Color(0xFFFFF59D) else Color(0xFF8D6E00)

/**
 * A 5% tint of the content colour over the background, for tracks behind progress bars.
 */
val Colors.dark5: Color
    get() = onBackground.copy(alpha = 0.05f)

/**
 * Follows the system dark setting unless darkTheme is passed explicitly, for example in previews.
 */
@Composable
fun DeltaDentalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        content = content
    )
}
