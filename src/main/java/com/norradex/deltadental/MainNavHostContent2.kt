package com.norradex.deltadental

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.learn.LearnScreen

internal class MainNavHostContent2(
	private val navController: NavHostController,
	) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	/**
	 * Composes the learn destination; the back-stack entry is not read.
	 */
	override fun invoke(it: NavBackStackEntry, composer: Composer, i: Int) {
		if (isTraceInProgress()) {
			traceEventStart(
				-461747366,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:158)"
			)
		}
		// The controller is the only input, so this screen takes no route arguments.
		LearnScreen(navController, composer, 8)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
