package com.norradex.deltadental

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileSensoryPreferencesScreen

internal class MainNavHostContent18(
	private val navController: NavHostController,
	) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	/**
	 * Composes the sensory-preferences destination from the profile menu.
	 */
	override fun invoke(it: NavBackStackEntry, composer: Composer, i: Int) {
		if (isTraceInProgress()) {
			traceEventStart(
				137255652,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:336)"
			)
		}
		// Only the controller is passed; the back-stack entry carries no arguments here.
		ProfileSensoryPreferencesScreen(navController, composer, 8)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
