package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileInterestsScreen

/**
 * Profile-menu destination for interests. The back-stack entry is not read, and only the
 * controller is passed on.
 */
internal class InterestsDestination(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the interests destination from the profile menu.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// The view model is left to the screen's own default.
		ProfileInterestsScreen(navController)
	}
}
