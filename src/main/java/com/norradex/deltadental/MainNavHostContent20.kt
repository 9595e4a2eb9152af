package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileInterestsScreen

internal class MainNavHostContent20(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the interests destination from the profile menu.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				-678791578,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:348)"
			)
		}
		// The null leaves the screen's second parameter unset, so the screen falls back to its own
		// default for it.
		ProfileInterestsScreen(navController)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
