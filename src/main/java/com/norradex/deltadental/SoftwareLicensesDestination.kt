/*
 * Shows the software licenses screen with the full DDFLocal.SoftwareLicenses list.
 */
package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.shared.softwarelicenses.SoftwareLicensesScreen

internal class SoftwareLicensesDestination(
	private val navController: NavHostController,
	) {
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// Arguments are positional: the controller first, then the license list.
		SoftwareLicensesScreen(
			navController,
			DDFLocal.SoftwareLicenses.all,
		)
	}
}
