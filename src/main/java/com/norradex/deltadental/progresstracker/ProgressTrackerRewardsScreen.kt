/*
 * Builds the screen that lists unlocked rewards. It reads the unlocked ids from the tracker view
 * model, groups them into rows of two nav items and passes them to NavItemScreen with a back
 * button. Each item routes to the reward details screen with showClaimReward set to false.
 */
package com.norradex.deltadental.progresstracker

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.R
import com.norradex.deltadental.Screen
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow
import com.norradex.deltadental.home.NavItemScreen

@Composable
fun ProgressTrackerRewardsScreen(navController: NavController) {
    val trackerViewModel: ProgressTrackerViewModel = viewModel()

    val navItemRows = rewardNavItemRows(trackerViewModel.unlockedIds)

    NavItemScreen(navController = navController, titleResourceId = R.string.my_tooth_heroes, navItemRows = navItemRows, shouldAddBackButton = true)
}

// Two rewards per row
private fun rewardNavItemRows(unlockedIds: List<Int>): List<NavItemRow> {
    // For example, ids [1, 4, 7] give rows [1, 4] and [7], and an empty list gives no rows.
    return unlockedIds.chunked(2).map { ids ->
        NavItemRow(ids.map { id ->
            val reward = DDFLocal.ProgressTrackerRewards.find(id)

            NavItem(
                route = Screen.DailyTrackerRewardDetails.formattedRoute("rewardId" to id, "showClaimReward" to false),
                title = reward.name,
                drawableResId = reward.drawableResId
            )
        })
    }
}
