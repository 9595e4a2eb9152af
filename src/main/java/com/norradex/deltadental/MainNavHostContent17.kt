package com.norradex.deltadental

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.profile.EditProfileScreen

internal class MainNavHostContent17(
	private val navController: NavHostController,
	private val sharedPreferences: SharedPreferences,
	) {
	/**
	 * Composes the edit-profile destination, which is handed the same preferences the profile menu
	 * reads its avatar from.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry, i: Int = 0) {
		if (isTraceInProgress()) {
			traceEventStart(
				545279267,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:329)"
			)
		}
		// Both the controller and the preferences are passed through; the back-stack entry is
		// unused.
		EditProfileScreen(navController, sharedPreferences)
		// Ends the trace section only when tracing was running at the start.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
