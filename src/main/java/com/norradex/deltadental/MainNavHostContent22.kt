package com.norradex.deltadental

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow
import com.norradex.deltadental.base.NavItemType
import com.norradex.deltadental.home.NavItemScreen

// Caregiver menu: resource pages, links and app information.
internal class MainNavHostContent22(
	private val navController: NavHostController,
	) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	/**
	 * Composes the caregiver menu; every entry is fixed at build time and nothing is read from the
	 * back-stack entry.
	 */
	override fun invoke(it: NavBackStackEntry, composer: Composer, i: Int) {
		if (isTraceInProgress()) {
			traceEventStart(
				-1494838808,
				i,
				-1,
				"com.norradex.deltadental.MainNavHost.<anonymous>.<anonymous> (MainScreen.kt:362)"
			)
		}
		// Rows render in list order. Most links go through AppRoute.WEB, which keeps them inside
		// the app's web route, while the feedback survey alone uses WEB_BROWSER. Rows of type ROW
		// show a label only, so they carry no drawable. The HEADER row has no route and only
		// labels the rows below it. The VERSION row also has no route and reuses the "more" label
		// string. The final IMAGE row is the one row that sets both a route and a drawable. Adding
		// a new link means choosing between WEB and WEB_BROWSER, since AppRoute.format combines
		// that kind with the full address, and setting a type that matches what the row should
		// show.
		NavItemScreen(
			navController = navController,
			titleResId = R.string.caregiver,
			bodyTextResId = R.string.caregiver_subheading,
			navItemRows = listOf(
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/what-is-oral-healthcare/"),
							labelResId = R.string.what_is_oral_health_care,
							drawableResId = R.drawable.ic_caregiver_oral_health
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/brushing/"),
							labelResId = R.string.brushing,
							drawableResId = R.drawable.ic_caregiver_brushing
						),
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/flossing/"),
							labelResId = R.string.flossing,
							drawableResId = R.drawable.ic_caregiver_flossing
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/visiting-the-dentist/"),
							labelResId = R.string.visiting_the_dentist,
							drawableResId = R.drawable.ic_caregiver_visiting_the_dentist
						),
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/healthy-eating/"),
							labelResId = R.string.healthy_eating,
							drawableResId = R.drawable.ic_caregiver_healthy_eating
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							labelResId = R.string.more,
							NavItemType = NavItemType.HEADER
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/references/"),
							labelResId = R.string.references,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/disclaimer/"),
							labelResId = R.string.disclaimer,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://web.appmaker.example/all-smiles-shine/resources/partners/"),
							labelResId = R.string.thank_our_partners,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB_BROWSER, "https://forms.gle/FORM_ID"),
							labelResId = R.string.feedback_survey,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.appmaker.example/contact/?re=app_support&app_name=Dental%20App"),
							labelResId = R.string.app_support,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/contact-us.html"),
							labelResId = R.string.contact_delta_dental,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/privacy-policy.html"),
							labelResId = R.string.privacy_policy,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.insurer.example/us/en/about-us/terms-of-use.html"),
							labelResId = R.string.terms_of_use,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = Screen.SoftwareLicenses.route,
							labelResId = R.string.software_licenses,
							NavItemType = NavItemType.ROW
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							labelResId = R.string.more,
							NavItemType = NavItemType.VERSION
						)
					)
				),
				NavItemRow(
					items = listOf(
						NavItem(
							route = AppRoute.format(AppRoute.WEB, "https://www.appmaker.example"),
							labelResId = R.string.powered_by_norradex,
							drawableResId = R.drawable.ic_powered_by_norradex,
							NavItemType = NavItemType.IMAGE
						)
					)
				)
			)
		, optionsEnabled = false, composer, 4104, 16)
		// Closes the trace section opened above; the start and end checks must stay paired so the
		// events balance.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
