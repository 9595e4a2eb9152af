/*
 * Bundles one pain-scale level's label, numeric score, colour band and image.
 */
package com.norradex.deltadental.painscale

import androidx.annotation.DrawableRes

data class PainScore(
    val name: String,
    val score: Int,
    val color: PainScoreColor,
    @DrawableRes val drawableResId: Int
)
