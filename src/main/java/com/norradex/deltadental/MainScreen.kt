/*
 * Builds the app's main shell: a Scaffold whose bottom bar holds four tabs and whose body hosts
 * the navigation graph that maps each route to its screen. One NavHostController, created in
 * MainScreen, is shared by the bar and the host. A tab tap therefore navigates the same back stack
 * the host renders, and the bar reads that stack's current route to mark the selected tab.
 * SharedPreferences and TextToSpeech are passed down only to the destinations that take them.
 */
package com.norradex.deltadental

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.savedstate.read
import com.norradex.deltadental.countdowntimer.CountdownTimerScreen
import com.norradex.deltadental.countdowntimer.VisualAidType
import com.norradex.deltadental.home.DentistScreen
import com.norradex.deltadental.home.HomeScreen
import com.norradex.deltadental.learn.LearnItemDetailsScreen
import com.norradex.deltadental.painscale.PainScaleScreen
import com.norradex.deltadental.progresstracker.DailyTrackerScreen
import com.norradex.deltadental.progresstracker.ProgressTrackerRewardDetailsScreen
import com.norradex.deltadental.progresstracker.ProgressTrackerRewardsScreen
import com.norradex.deltadental.schedule.ScheduleScreen
import com.norradex.deltadental.visualaids.VisualAidsTapToTalkScreen
import com.norradex.shared.ui.theme.appBar
import com.norradex.shared.ui.theme.appBarBackground
import com.norradex.shared.ui.theme.dark50

@Composable
fun MainScreen(
    sharedPreferences: SharedPreferences,
    textToSpeech: TextToSpeech,
    ) {

    // rememberNavController keeps one controller across recompositions, and this instance must
    // reach both the bar and the host; a separate controller in either would not see the other's
    // navigation.
    val navController: NavHostController = rememberNavController()
    Scaffold(
        bottomBar = {
            MainBottomBar(navController)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {

            // The host sits inside innerPadding, so screen content is laid out above the bottom
            // bar instead of under it.
            MainNavHost(navController, sharedPreferences, textToSpeech)

        }
    }
}

@Composable
fun MainBottomBar(
    navController: NavHostController,
){

    // Observing the back stack as state recomposes the bar on every navigation, so the highlight
    // follows back presses and in-screen navigation as well as tab taps.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the graph has a current destination. On a route that is not one of the
    // four tabs, such as a details screen, no tab matches, so none is shown as selected.
    val currentRoute = navBackStackEntry?.destination?.route

    // This list fixes the tabs' left-to-right order, and imageIcons is looked up by the same
    // index.
    val items = listOf(
        Screen.Home,
        Screen.Dentist,
        Screen.Profile,
        Screen.Caregiver,
    )
    // Icons in the same order as items
    val imageIcons = listOf(
        painterResource(id = R.drawable.ic_home),
        painterResource(id = R.drawable.ic_at_the_dentist),

        painterResource(id = R.drawable.ic_profile_ribbon),
        painterResource(id = R.drawable.ic_caretaker),
    )

    BottomNavigation(
        backgroundColor = MaterialTheme.colors.appBarBackground,
        contentColor = MaterialTheme.colors.appBar,
    ) {
        // The index pairs each screen with its icon; for example, index 1 is Screen.Dentist, drawn
        // with ic_at_the_dentist.
        items.forEachIndexed { index, screen ->
            BottomNavigationItem(
                selected = currentRoute == screen.route,
                onClick = { navigateToScreen(navController, screen) },
                icon = {
                    BottomBarIcon(imageIcons, index)
                },
                label = { BottomBarLabel(screen) },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = dark50,
            )
        }
    }
}

@Composable
fun BottomBarIcon(imageIcons: List<Painter>, index: Int) {
    // The label below names the tab, so the icon itself is not announced.
    Icon(imageIcons[index], contentDescription = null)
}

@Composable
fun BottomBarLabel(screen: Screen) {
    // The !! throws if a Screen has no resourceId, so every entry in the tab list must carry one.
    Text(stringResource(screen.resourceId!!))
}

/**
 * Opens the tab's screen as the only top-level destination: the whole back stack is popped first,
 * so tabs do not pile up, and a tap on the shown tab does not stack a second copy.
 */
fun navigateToScreen(navController: NavHostController, screen: Screen) {
    navController.navigate(screen.route) {
        popUpTo(navController.graph.id) { inclusive = true }
        launchSingleTop = true
    }
}

@Composable
fun MainNavHost(
    navController: NavHostController,
    sharedPreferences: SharedPreferences,
    textToSpeech: TextToSpeech,
){

    // Home is both the start destination and the first tab, so the Home tab is highlighted at
    // launch.
    NavHost(
        navController = navController,
        startDestination = Screen.Home.route,
    ) {
        composable(Screen.Home.route) { HomeScreen(navController) }
        // LearnDestination(navController) returns a function, which is then called with the back
        // stack entry it; the other Destination calls below work the same way.
        composable(Screen.Learn.route) { LearnDestination(navController)(it) }
        composable(
            Screen.LearnItemDetails.route,
            arguments = listOf(
                navArgument("learnId") { type = NavType.IntType },
            )
        ) { LearnItemDetailsScreen(navController, it.arguments!!.read { getInt("learnId") }) }
        composable(Screen.DailyTracker.route) { DailyTrackerScreen(navController) }
        composable(Screen.DailyTrackerRewards.route) { ProgressTrackerRewardsScreen(navController) }
        composable(
            Screen.DailyTrackerRewardDetails.route,
            arguments = listOf(
                navArgument("rewardId") { type = NavType.IntType },
                navArgument("showClaimReward") { type = NavType.BoolType },
            )
        ) { it.arguments!!.read { ProgressTrackerRewardDetailsScreen(navController, getInt("rewardId"), getBoolean("showClaimReward")) } }
        composable(Screen.Timer.route) { CountdownTimerScreen(navController) }
        composable(Screen.Dentist.route) { DentistScreen(navController) }
        // The schedule list comes straight from DDFLocal, not from SharedPreferences.
        composable(Screen.Schedule.route) { ScheduleScreen(navController, DDFLocal.ScheduleItems.all) }
        // One screen serves three routes, each with its own title and VisualAidType filter; for
        // example, Remind gets only the aids whose type is REMIND. All three share the same
        // textToSpeech instance.
        composable(Screen.Communicate.route) { VisualAidsTapToTalkScreen(navController, stringResource(Screen.Communicate.resourceId!!), DDFLocal.VisualAids.all.filter { it.type == VisualAidType.COMMUNICATE }, textToSpeech) }
        composable(Screen.Remind.route) { VisualAidsTapToTalkScreen(navController, stringResource(Screen.Remind.resourceId!!), DDFLocal.VisualAids.all.filter { it.type == VisualAidType.REMIND }, textToSpeech) }
        composable(Screen.Emotions.route) { VisualAidsTapToTalkScreen(navController, stringResource(Screen.Emotions.resourceId!!), DDFLocal.VisualAids.all.filter { it.type == VisualAidType.EMOTION }, textToSpeech) }
        composable(Screen.PainScale.route) { PainScaleScreen(navController, DDFLocal.PainScores.all) }
        // The parameter order differs here: ProfileDestination takes sharedPreferences first,
        // while EditProfileDestination takes navController first.
        composable(Screen.Profile.route) { ProfileDestination(sharedPreferences, navController)(it) }
        composable(Screen.EditProfile.route) { EditProfileDestination(navController, sharedPreferences)(it) }
        composable(Screen.SensoryPreferences.route) { SensoryPreferencesDestination(navController)(it) }
        composable(Screen.CommunicationPreferences.route) { CommunicationPreferencesDestination(navController)(it) }
        composable(Screen.Interests.route) { InterestsDestination(navController)(it) }
        composable(Screen.CalmingMethods.route) { CalmingMethodsDestination(navController)(it) }
        composable(Screen.Caregiver.route) { CaregiverDestination(navController)(it) }
        composable(Screen.SoftwareLicenses.route) { SoftwareLicensesDestination(navController)(it) }
    }
}
