package com.norradex.deltadental.profile

/**
 * userScore represents the score the user gave that particular preference. Zero means no
 * information.
 */
data class ProfileSensoryPreference(val id: Int,
                                    val name: String,
                                    val hint: String,
                                    val drawableResId: Int,
                                    var userScore: Int)
