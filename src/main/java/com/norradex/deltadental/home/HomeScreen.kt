/*
 * Builds both menu screens from NavItemScreen, each one a title above rows of cards. screenItem
 * takes the route and title from a Screen entry, so only the picture is chosen here. The
 * navController is passed through unchanged.
 */
package com.norradex.deltadental.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.Screen
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow

// Card for a screen of the graph, titled with the screen's own string.
private fun screenItem(screen: Screen, drawableResId: Int) =
	NavItem(route = screen.route, titleStringResId = screen.resourceId, drawableResId = drawableResId)

// At Home menu: the brushing and flossing tools.
@Composable
fun HomeScreen(navController: NavController) {
	// A single row holding both cards.
	NavItemScreen(
		navController = navController,
		titleResourceId = R.string.at_home,
		navItemRows = listOf(
			NavItemRow(
				items = listOf(
					screenItem(Screen.DailyTracker, R.drawable.learn_brushing_7),
					screenItem(Screen.Timer, R.drawable.ic_timer_icon)
				)
			)
		)
	)
}

// At the Dentist menu: two cards per row.
@Composable
fun DentistScreen(navController: NavController) {
	// Three rows of two. The tests open the Communicate, Remind and Pain Scale cards from this
	// menu by their titles.
	NavItemScreen(
		navController = navController,
		titleResourceId = R.string.dentist,
		navItemRows = listOf(
			NavItemRow(
				items = listOf(
					screenItem(Screen.Learn, R.drawable.ic_dental_tools),
					screenItem(Screen.Schedule, R.drawable.ic_schedule)
				)
			),
			NavItemRow(
				items = listOf(
					screenItem(Screen.Communicate, R.drawable.ic_speaker_on),
					screenItem(Screen.Remind, R.drawable.ic_open_mouth)
				)
			),
			NavItemRow(
				items = listOf(
					screenItem(Screen.Emotions, R.drawable.ic_i_feel_happy),
					screenItem(Screen.PainScale, R.drawable.ic_pain)
				)
			)
		)
	)
}
