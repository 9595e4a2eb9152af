package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.shared.softwarelicenses.SoftwareLicensesScreen

internal class MainNavHostContent23(
	private val navController: NavHostController,
	) {
	/**
	 * Composes the software-licenses destination that the caregiver menu links to.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				-1902862423,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:524)"
			)
		}
		// The license list comes from DDFLocal.SoftwareLicenses.all, so this screen shows whatever
		// that list holds.
		SoftwareLicensesScreen(
			navController,
			DDFLocal.SoftwareLicenses.all,
		)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
