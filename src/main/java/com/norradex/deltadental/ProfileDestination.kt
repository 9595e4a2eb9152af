/*
 * Builds the profile menu on NavItemScreen. The edit-profile tile's icon comes from the avatar id
 * stored in SharedPreferences. Below it sit a header and two rows of two icon tiles, each leading
 * to a Screen route. The preferences are only read here.
 */
package com.norradex.deltadental

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow
import com.norradex.deltadental.base.NavItemType
import com.norradex.deltadental.home.NavItemScreen

// Profile menu: the edit-profile entry uses the avatar stored in preferences.
internal class ProfileDestination(
	private val sharedPreferences: SharedPreferences,
	private val navController: NavHostController,
	) {
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// If no avatar has been saved, the key is absent and 0 goes to find.
		// SharedPreferences.getInt throws if the key holds a value that is not an int.
		val avatarId = sharedPreferences.getInt("profileAvatarId", 0)
		// This plain preferences read is not Compose state, so a new avatar saved elsewhere only
		// shows once this composable runs again.
		val avatar = DDFLocal.ProfileAvatars.find(avatarId)
		// Rows are listed top to bottom: the edit-profile tile alone, the about-me header, then
		// two rows pairing sensory with communication, and interests with calming methods.
		NavItemScreen(
			navController = navController,
			titleResourceId = R.string.my_profile,
			subheaderResourceId = R.string.my_profile_subheading,
			navItemRows = listOf(
				NavItemRow(
					items = listOf(
						NavItem(
							route = Screen.EditProfile.route,
							titleStringResId = R.string.edit_profile,
							drawableResId = avatar.drawableResId
						)
					),
				),
				NavItemRow(
					items = listOf(
						NavItem(
							titleStringResId = R.string.about_me,
							type = NavItemType.HEADER
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = Screen.SensoryPreferences.route,
							titleStringResId = R.string.sensory_preferences,
							drawableResId = R.drawable.ic_sensory_preferences
						),
						NavItem(
							route = Screen.CommunicationPreferences.route,
							titleStringResId = R.string.how_i_communicate,
							drawableResId = R.drawable.ic_communication_methods
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = Screen.Interests.route,
							titleStringResId = R.string.interests,
							drawableResId = R.drawable.ic_interests
						),
						NavItem(
							route = Screen.CalmingMethods.route,
							titleStringResId = R.string.my_calming_toolbox,
							drawableResId = R.drawable.ic_calming_methods
						)
					)
				)
			)
		)
	}
}
