/*
 * Holds a reward's id, text and image; the tracker routes to details by id.
 */
package com.norradex.deltadental.progresstracker

data class ProgressTrackerReward(
    val id: Int,
    val name: String,
    val blurb: String,
    val drawableResId: Int
)
