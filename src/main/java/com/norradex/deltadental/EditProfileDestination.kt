/*
 * Connects the edit-profile route to EditProfileScreen, passing the controller and preferences
 * straight through.
 */
package com.norradex.deltadental

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.EditProfileScreen

internal class EditProfileDestination(
	private val navController: NavHostController,
	private val sharedPreferences: SharedPreferences,
	) {
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// The back stack entry is ignored; no route arguments are read.
		EditProfileScreen(navController, sharedPreferences)
	}
}
