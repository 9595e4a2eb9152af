package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileCalmingMethodsScreen

internal class MainNavHostContent21(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the calming-toolbox destination from the profile menu.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				-1086815193,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:354)"
			)
		}
		// The null leaves the screen's second parameter unset, so the screen falls back to its own
		// default for it.
		ProfileCalmingMethodsScreen(navController)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
