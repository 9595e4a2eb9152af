/*
 * Wraps LearnScreen as a destination called with a back-stack entry, handing it the navigation
 * controller given at construction.
 */
package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.learn.LearnScreen

internal class LearnDestination(
	private val navController: NavHostController,
	) {
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		LearnScreen(navController)
	}
}
