/*
 * Immutable value pairing an integer id and a name with a drawable resource id.
 */
package com.norradex.deltadental.profile

data class ProfileAvatar(val id: Int, val name: String, val drawableResId: Int)
