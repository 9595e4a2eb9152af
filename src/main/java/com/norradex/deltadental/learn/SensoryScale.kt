/*
 * Pairs a sense's label string and icon with a score, and its companion factories fix the resource
 * pair for each of five senses so callers supply only the score.
 */
package com.norradex.deltadental.learn

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.norradex.deltadental.R

data class SensoryScale (@StringRes val stringResourceId: Int,
                         @DrawableRes val drawableId: Int,
                         val score: Int) {

    /**
     * Each factory stores the score as given, with no range check, so touch(7) yields
     * SensoryScale(R.string.touch, R.drawable.ic_touch, 7).
     */
    companion object {
        fun brightLights(score: Int) = SensoryScale(
            R.string.bright_lights, R.drawable.ic_bright_lights, score
        )
        fun smell(score: Int) = SensoryScale(
            R.string.smell, R.drawable.ic_smell, score
        )
        fun sound(score: Int) = SensoryScale(
            R.string.sound, R.drawable.ic_sound, score
        )
        fun taste(score: Int) = SensoryScale(
            R.string.taste, R.drawable.ic_taste,score
        )
        fun touch(score: Int) = SensoryScale(
            R.string.touch, R.drawable.ic_touch, score
        )
    }
}
