package com.norradex.deltadental

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.norradex.shared.ui.theme.appBar
import com.norradex.shared.ui.theme.appBarBackground
import com.norradex.shared.ui.theme.dark50

@Composable
fun MainScreen(
    sharedPreferences: SharedPreferences,
    textToSpeech: TextToSpeech,
    ) {

    // Remembered so the same controller, and its back stack, survives recomposition. The bar and
    // the host must share this one instance or tab clicks would not move the shown screen.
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

            // The inner padding keeps screen content from being drawn under the bottom bar.
            MainNavHost(navController, sharedPreferences, textToSpeech)

        }
    }
}

@Composable
fun MainBottomBar(
    navController: NavHostController,
){

    // Read as state, so the bar recomposes and moves the highlight whenever navigation changes the
    // back stack.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null until the back stack has an entry, so no tab is highlighted then. The route is the
    // pattern string, so a screen with arguments never matches a tab's route.
    val currentRoute = navBackStackEntry?.destination?.route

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
        // Items and icons are matched only by position, so reordering or adding an entry in one
        // list without the other shows the wrong icon, or fails with an index out of range once
        // the icons list is shorter.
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
fun MainNavHost(
    navController: NavHostController,
    sharedPreferences: SharedPreferences,
    textToSpeech: TextToSpeech,
){

    // The start destination must be one of the routes registered below, or the host cannot build
    // its graph.
    NavHost(
        navController = navController,
        startDestination = Screen.Home.route,
    ) {
        composable(Screen.Home.route) { HomeScreen(navController) }
        composable(Screen.Learn.route) { LearnScreen(navController) }
        // The "learnId" name must match the placeholder in this screen's route pattern, or the
        // argument is not filled from the route.
        composable(
            Screen.LearnItemDetails.route,
            arguments = listOf(
                navArgument("learnId") {},
            )
        ) { LearnItemDetailsScreen(navController) }
        composable(Screen.DailyTracker.route) { DailyTrackerScreen(navController) }
        composable(Screen.DailyTrackerRewards.route) { DailyTrackerRewardsScreen(navController) }
        // Both argument names must appear in the route pattern. No defaults are given, so
        // navigating without them does not match this destination.
        composable(
            Screen.DailyTrackerRewardDetails.route,
            arguments = listOf(
                navArgument("rewardId") {},
                navArgument("showClaimReward") {},
            )
        ) { DailyTrackerRewardDetailsScreen(navController) }
        composable(Screen.Timer.route) { TimerScreen(navController) }
        composable(Screen.Dentist.route) { DentistScreen(navController) }
        composable(Screen.Schedule.route) { ScheduleScreen(navController) }
        composable(Screen.Communicate.route) { CommunicateScreen(navController, textToSpeech) }
        composable(Screen.Remind.route) { RemindScreen(navController, textToSpeech) }
        composable(Screen.PainScale.route) { PainScaleScreen(navController) }
        composable(Screen.Profile.route) { ProfileScreen(sharedPreferences, navController) }
        composable(Screen.EditProfile.route) { EditProfileScreen(navController, sharedPreferences) }
        composable(Screen.SensoryPreferences.route) { SensoryPreferencesScreen(navController) }
        composable(Screen.CommunicationPreferences.route) { CommunicationPreferencesScreen(navController) }
        composable(Screen.Interests.route) { InterestsScreen(navController) }
        composable(Screen.CalmingMethods.route) { CalmingMethodsScreen(navController) }
        composable(Screen.Caregiver.route) { CaregiverScreen(navController) }
        composable(Screen.SoftwareLicenses.route) { SoftwareLicensesScreen(navController) }
    }
}
