/*
 * Describes a tool with an icon and two texts, joined into one info string.
 */
package com.norradex.deltadental.learn

import androidx.annotation.DrawableRes

data class Tool(val name: String,
           @DrawableRes val drawableId: Int,
           val usedFor: String,
           val feelsLike: String) {

    /**
     * Rebuilt on each read; trimIndent drops the blank first and last lines and the shared indent,
     * leaving two headed paragraphs.
     */
    val info: String
        get() = """
            What it's used for:
            $usedFor

            What it feels like:
            $feelsLike
        """.trimIndent()
}
