/*
 * Enumerates the three daily hygiene tasks and derives each one's labels and illustration from the
 * constant itself, so callers only need the enum value.
 */
package com.norradex.deltadental.progresstracker

import com.norradex.deltadental.R

enum class ProgressItemType {
    MORNING_BRUSH,
    EVENING_BRUSH,
    EVENING_FLOSS;

    /**
     * Only flossing is not a brush.
     */
    val isBrush by lazy { this != EVENING_FLOSS }

    val title: String
        get() = "$time $type"

    val time: String
        get() = when (this) {
            MORNING_BRUSH -> "Morning"
            EVENING_BRUSH, EVENING_FLOSS -> "Evening"
        }

    val type: String
        get() = when (this) {
            EVENING_FLOSS -> "Floss"
            MORNING_BRUSH, EVENING_BRUSH -> "Brush"
        }

    /**
     * Appends "ing" to type, so Floss yields "Flossing my Teeth".
     */
    val slideshowTitle: String
        get() = "${type}ing my Teeth"

    val drawableResId: Int
        get() = when (this) {
            MORNING_BRUSH, EVENING_BRUSH -> R.drawable.learn_brushing_7
            EVENING_FLOSS -> R.drawable.learn_flossing_1
        }
}
