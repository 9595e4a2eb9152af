/*
 * Renders the daily tracker as a scrolling column with the date, a star tally, one row per
 * ProgressItemType and a rewards link. State comes from ProgressTrackerViewModel through LiveData,
 * so ticking a box recomposes its row. Tapping a row opens the brushing or flossing slideshow, and
 * its checkbox records the task and adds a star. When the star bank fills, a reward is unlocked,
 * the stars reset and the user lands on that reward's details.
 */
package com.norradex.deltadental.progresstracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.R
import com.norradex.deltadental.Screen
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.startSlideshowPresentationActivity

/**
 * One top-level lambda, reused by every composition of the close button.
 */
private val backButtonTextContent: @Composable RowScope.() -> Unit = { Text("Close") }

@Composable
fun DailyTrackerScreen(navController: NavController) {
    val context = LocalContext.current
    val trackerViewModel: ProgressTrackerViewModel = viewModel()
    // Read before the items so a new day has cleared them first
    val todayFormattedDate = trackerViewModel.todayFormattedDate
    // Shows 0 until the LiveData first emits.
    val starCount by trackerViewModel.starCount.observeAsState(0)

    Column(Modifier.verticalScroll(rememberScrollState())) {
        INFTopAppBar(stringResourceId = R.string.daily_tracker, actions = {
            TextButton(onClick = { navController.popBackStack() }, content = backButtonTextContent)
        })
        Text(todayFormattedDate, Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
        Text("Stars: $starCount of $TRACKER_STARBANK_COUNT", Modifier.padding(horizontal = 16.dp))

        // Rows follow declaration order: morning brush, evening brush, then floss.
        ProgressItemType.values().forEach { type ->
            val isDone by when (type) {
                ProgressItemType.MORNING_BRUSH -> trackerViewModel.didMorningBrush
                ProgressItemType.EVENING_BRUSH -> trackerViewModel.didEveningBrush
                ProgressItemType.EVENING_FLOSS -> trackerViewModel.didEveningFloss
            }.observeAsState(false)
            // isBrush sends both brush rows to the "brushing" slides and the floss row to
            // "flossing".
            NavRow(
                title = type.title,
                drawableId = type.drawableResId,
                shouldTint = false,
                onClick = {
                    startSlideshowPresentationActivity(
                        context,
                        type.slideshowTitle,
                        DDFLocal.SlideshowPresentationSlides.forKey(if (type.isBrush) "brushing" else "flossing")
                    )
                }
            ) {
                // A done item stays done until the next day clears it
                IconButton(onClick = {
                    trackerViewModel.updateProgressItem(type)
                    if (trackerViewModel.incrementStarCount()) {
                        // A true result from incrementStarCount means the bank is full. The reward
                        // is taken before the stars reset, and its id goes into the route with
                        // showClaimReward=true.
                        val reward = trackerViewModel.unlockRandomReward()
                        trackerViewModel.resetStarCount()
                        navController.navigate(Screen.DailyTrackerRewardDetails.formattedRoute("rewardId" to reward.id, "showClaimReward" to true))
                    }
                }, enabled = !isDone) {
                    // Disabling the button while isDone stops repeat taps from adding stars. Until
                    // the item is ticked, its description reads, for example, "Mark Morning Brush
                    // done".
                    Image(
                        painter = painterResource(if (isDone) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox),
                        contentDescription = if (isDone) "${type.title} done" else "Mark ${type.title} done"
                    )
                }
            }
        }

        // hasUnlockedRewards is read directly rather than observed, and the link shows only once a
        // reward exists.
        if (trackerViewModel.hasUnlockedRewards) {
            NavRow(stringResourceId = R.string.my_tooth_heroes, onClick = {
                navController.navigate(Screen.DailyTrackerRewards.route)
            })
        }
    }
}
