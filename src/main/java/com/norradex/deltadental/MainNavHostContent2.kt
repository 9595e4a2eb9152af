package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.learn.LearnScreen

internal class MainNavHostContent2(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the learn destination; the back-stack entry is not read.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				-461747366,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:158)"
			)
		}
		// The controller is the only input, so this screen takes no route arguments.
		LearnScreen(navController)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
