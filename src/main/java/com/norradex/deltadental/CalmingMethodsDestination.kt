package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileCalmingMethodsScreen

/**
 * Profile-menu destination for the calming toolbox. The back-stack entry is not read, and only the
 * controller is passed on.
 */
internal class CalmingMethodsDestination(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the calming-toolbox destination from the profile menu.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// The view model is left to the screen's own default.
		ProfileCalmingMethodsScreen(navController)
	}
}
