/*
 * Wraps the sensory-preferences profile screen as a destination called per back-stack entry; the
 * screen receives the controller passed at construction.
 */
package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileSensoryPreferencesScreen

internal class SensoryPreferencesDestination(
	private val navController: NavHostController,
	) {
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		ProfileSensoryPreferencesScreen(navController)
	}
}
