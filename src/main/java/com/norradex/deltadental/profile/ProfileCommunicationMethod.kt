/*
 * Describes one communication option; ProfileViewModel changes userEnabled by copying an entry
 * rather than assigning this var.
 */
package com.norradex.deltadental.profile

data class ProfileCommunicationMethod(val id: Int,
                                 val name: String,
                                 val hint: String,
                                 val drawableResId: Int,
                                 var userEnabled: Boolean)
