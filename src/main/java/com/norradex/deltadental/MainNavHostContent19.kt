package com.norradex.deltadental

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.ProfileCommunicationMethodsScreen

internal class MainNavHostContent19(
	private val navController: NavHostController,
	) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	/**
	 * Composes the communication-methods destination from the profile menu.
	 */
	override fun invoke(it: NavBackStackEntry, composer: Composer, i: Int) {
		if (isTraceInProgress()) {
			traceEventStart(
				-270767963,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:342)"
			)
		}
		// The null leaves the screen's second parameter unset, so the screen falls back to its own
		// default for it.
		ProfileCommunicationMethodsScreen(navController, null, composer, 8, 2)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
