/*
 * Lists each navigation destination as a singleton holding a route pattern and an optional string
 * resource for its title. Patterns may contain {name} placeholders, and formattedRoute fills these
 * in to give a concrete route for navigation. Destinations with no title resource carry null.
 */
package com.norradex.deltadental

sealed class Screen(
    val route: String,
    val resourceId: Int?
) {
    /**
     * Replaces each {key} with the value's toString, in the order given. A key with no matching
     * placeholder is ignored, and any placeholder left unfilled stays in the string as written.
     * For example, LearnItemDetails.formattedRoute("learnId" to 7) gives "learnDetails/7".
     */
    fun formattedRoute(vararg pairs: Pair<String, Any>): String {
        // Starts from the pattern itself, so a call with no pairs returns the pattern unchanged.
        var formattedRoute = route

        pairs.forEach {
            formattedRoute = formattedRoute.replace("{${it.first}}", it.second.toString())
        }

        return formattedRoute
    }

    object CalmingMethods : Screen(
        route = "calmingMethods",
        resourceId = R.string.my_calming_toolbox
    )

    object Caregiver : Screen(
        route = "caregiver",
        resourceId = R.string.caregiver
    )

    object Communicate : Screen(
        route = "communicate",
        resourceId = R.string.communicate
    )

    object CommunicationPreferences : Screen(
        route = "communicationPreferences",
        resourceId = R.string.how_i_communicate
    )

    object DailyTracker : Screen(
        route = "dailyTracker",
        resourceId = R.string.daily_tracker
    )

    /**
     * Has a path argument, rewardId, and a query argument, showClaimReward; pass both keys to fill
     * it. For example, rewardId 3 with false gives
     * "dailyTrackerRewardDetails/3?showClaimReward=false".
     */
    object DailyTrackerRewardDetails : Screen(
        route = "dailyTrackerRewardDetails/{rewardId}?showClaimReward={showClaimReward}",
        resourceId = R.string.reward
    )

    object DailyTrackerRewards : Screen(
        route = "dailyTrackerRewards",
        resourceId = R.string.rewards
    )

    object Dentist : Screen(
        route = "dentist",
        resourceId = R.string.dentist
    )

    object EditProfile : Screen(
        route = "editProfile",
        resourceId = R.string.edit_profile
    )

    object Emotions : Screen(
        route = "emotions",
        resourceId = R.string.i_am_feeling
    )

    object Home : Screen(
        route = "home",
        resourceId = R.string.at_home
    )

    object Interests : Screen(
        route = "interests",
        resourceId = R.string.interests
    )

    object Learn : Screen(
        route = "learn",
        resourceId = R.string.learn_about_my_visit
    )

    /**
     * Has no title resource, so anything reading resourceId must handle null here.
     */
    object LearnItemDetails : Screen(
        route = "learnDetails/{learnId}",
        resourceId = null
    )

    object PainScale : Screen(
        route = "painScale",
        resourceId = R.string.pain_scale
    )

    object Profile : Screen(
        route = "profile",
        resourceId = R.string.my_profile
    )

    object Remind : Screen(
        route = "remind",
        resourceId = R.string.remind
    )

    object Schedule : Screen(
        route = "schedule",
        resourceId = R.string.my_schedule
    )

    /**
     * Filled through formattedRoute with the "itemUuid" key, the same way as ScheduleItemDetails'
     * path argument is named.
     */
    object ScheduleItemDetails : Screen(
        route = "scheduleItemDetails/{itemUuid}",
        resourceId = null
    )

    object SensoryPreferences : Screen(
        route = "sensoryPreferences",
        resourceId = R.string.sensory_preferences
    )

    object SoftwareLicenses : Screen(
        route = "softwareLicenses",
        resourceId = R.string.software_licenses
    )

    object Timer : Screen(
        route = "timer",
        resourceId = R.string.brushing_timer
    )
}
