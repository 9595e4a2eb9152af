/*
 * Builds the caregiver menu by handing NavItemScreen a fixed list of rows, with the
 * NavHostController passed through so that tapping an item can navigate. Most items get their
 * route from AppRoute.format with the WEB kind and an address. The feedback item uses WEB_BROWSER
 * instead, and the software-licenses item points at Screen.SoftwareLicenses.route. The header and
 * version items carry no route. No state is kept between calls, and the whole list is rebuilt on
 * every composition.
 */
package com.norradex.deltadental

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow
import com.norradex.deltadental.base.NavItemType
import com.norradex.deltadental.home.NavItemScreen

// Caregiver menu: resource pages, links and app information.
internal class CaregiverDestination(
	private val navController: NavHostController,
	) {
	/**
	 * The invoke operator lets an instance be called like a function with a back stack entry; the
	 * entry is not read, so this menu takes no route arguments.
	 */
	@Composable
	operator fun invoke(it: NavBackStackEntry) {
		// Rows are passed in display order: first three icon tile rows holding one, two and two
		// items, then a HEADER, then nine single-item ROW links, then a VERSION item, with the
		// IMAGE item last. Each row lists its items left to right, so moving an item between rows
		// changes how many tiles share that row. Adding a page means adding a NavItemRow in the
		// right slot, with a route built the same way as its neighbours.
		NavItemScreen(
			navController = navController,
			titleResourceId = R.string.caregiver,
			subheaderResourceId = R.string.caregiver_subheading,
			navItemRows = listOf(
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/what-is-oral-healthcare/"),
							titleStringResId = R.string.what_is_oral_health_care,
							drawableResId = R.drawable.ic_caregiver_oral_health
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/brushing/"),
							titleStringResId = R.string.brushing,
							drawableResId = R.drawable.ic_caregiver_brushing
						),
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/flossing/"),
							titleStringResId = R.string.flossing,
							drawableResId = R.drawable.ic_caregiver_flossing
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/visiting-the-dentist/"),
							titleStringResId = R.string.visiting_the_dentist,
							drawableResId = R.drawable.ic_caregiver_visiting_the_dentist
						),
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/healthy-eating/"),
							titleStringResId = R.string.healthy_eating,
							drawableResId = R.drawable.ic_caregiver_healthy_eating
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							titleStringResId = R.string.more,
							type = NavItemType.HEADER
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/references/"),
							titleStringResId = R.string.references,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/disclaimer/"),
							titleStringResId = R.string.disclaimer,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/partners/"),
							titleStringResId = R.string.thank_our_partners,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB_BROWSER, "https://forms.gle/FORM_ID"),
							titleStringResId = R.string.feedback_survey,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.appmaker.example/contact/?re=app_support&app_name=Dental%20App"),
							titleStringResId = R.string.app_support,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/contact-us.html"),
							titleStringResId = R.string.contact_delta_dental,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/privacy-policy.html"),
							titleStringResId = R.string.privacy_policy,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/terms-of-use.html"),
							titleStringResId = R.string.terms_of_use,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = Screen.SoftwareLicenses.route,
							titleStringResId = R.string.software_licenses,
							type = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							titleStringResId = R.string.more,
							type = NavItemType.VERSION
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.appmaker.example"),
							titleStringResId = R.string.powered_by_norradex,
							drawableResId = R.drawable.ic_powered_by_norradex,
							type = NavItemType.IMAGE
						)
					)
				)
			)
		)
	}
}
