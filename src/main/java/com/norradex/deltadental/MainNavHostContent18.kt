package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileSensoryPreferencesScreen

internal class MainNavHostContent18(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the sensory-preferences destination from the profile menu.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				137255652,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:336)"
			)
		}
		// Only the controller is passed; the back-stack entry carries no arguments here.
		ProfileSensoryPreferencesScreen(navController)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
