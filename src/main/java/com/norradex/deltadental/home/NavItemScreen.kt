/*
 * Renders a scrollable screen of navigation items grouped into rows, under a top bar titled from a
 * string resource, and sends taps to activities or navigation destinations. NavItemScreen lays out
 * each NavItemRow horizontally and picks a layout for each item by its type: header text, version
 * text, a clickable image, a card or a row. Cards and rows log a tap event, named by the item's
 * label and tagged with the screen title, before handing off to onNavItemClick. Images hand off
 * without logging. onNavItemClick matches the part of the route before the first slash and then
 * launches a slideshow, opens a web page or navigates with the NavController.
 */
package com.norradex.deltadental.home

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.norradex.deltadental.AppRoute
import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.INFEvent
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavCard
import com.norradex.deltadental.base.NavItem
import com.norradex.deltadental.base.NavItemRow
import com.norradex.deltadental.base.NavItemType
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.base.Subheader
import com.norradex.deltadental.startSlideshowPresentationActivity
import com.norradex.deltadental.startWebsiteActivity

@Composable
fun NavItemScreen(
	navController: NavController,
	@StringRes titleResourceId: Int,
	@StringRes subheaderResourceId: Int? = null,
	navItemRows: List<NavItemRow>,
	shouldAddBackButton: Boolean = false
) {
	// The context is read during composition so the click lambdas, which run outside it, can pass
	// it to onNavItemClick.
	val context = LocalContext.current

	Scaffold(
		topBar = {
			if (shouldAddBackButton) {
				// With a back button, pressing it pops one entry off the NavController back stack.
				INFTopAppBar(
					stringResourceId = titleResourceId,
					onBackPressed = {
						navController.popBackStack()
					}
				)
			} else {
				INFTopAppBar(
					stringResourceId = titleResourceId
				)
			}
		}
	) { paddingValues ->
		Column(
			modifier = Modifier
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// A null id leaves out the subheader entirely.
			if (subheaderResourceId != null) {
				Subheader(subheaderResourceId)
			}
			navItemRows.forEach { navItemRow ->
				Row(
					modifier = Modifier
						.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalAlignment = Alignment.Top
				) {
					// Each item gets weight 1f, so the items in one row split the width evenly;
					// for example, three items take a third each.
					for (navItem in navItemRow.items) {
						// A literal title wins over the resource id, so every item must carry one
						// of the two or the assertion throws.
						val contentDescription = navItem.title ?: context.getString(navItem.titleStringResId!!)
						Column(
							modifier = Modifier.weight(1f)
						) {
							// Header items render as bold h4 text marked as an accessibility
							// heading, with no click handling.
							if (navItem.type == NavItemType.HEADER) {
								Text(
									modifier = Modifier
										.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
										.semantics { heading() },
									text = contentDescription,
									textAlign = TextAlign.Start,
									color = MaterialTheme.colors.onBackground,
									fontWeight = FontWeight.Bold,
									style = MaterialTheme.typography.h4
								)
							} else if (navItem.type == NavItemType.VERSION) {
								// Version items show fixed text, centered at half opacity.
								Text(
									modifier = Modifier
										.fillMaxWidth()
										.alpha(0.5f)
										.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
									text = "v2.3 (13)",
									textAlign = TextAlign.Center,
									color = MaterialTheme.colors.onBackground,
									style = MaterialTheme.typography.subtitle1
								)
							} else if (navItem.type == NavItemType.IMAGE) {
								Row(
									modifier = Modifier
										.fillMaxWidth(),
									horizontalArrangement = Arrangement.Center,
									verticalAlignment = Alignment.CenterVertically
								) {
									// Image items must have a drawableResId, and the resolved
									// title serves as the image's content description.
									val imageResource = painterResource(id = navItem.drawableResId!!)
									Image(
										painter = imageResource,
										contentDescription = contentDescription,
										modifier =
											Modifier
												.padding(32.dp)
												.clickable {
													onNavItemClick(context, navController, navItem)
												}
									)
								}
							} else {
								val label = navItem.title ?: stringResource(id = navItem.titleStringResId!!)
								// The screen's own title is resolved here so tap events record
								// which screen they came from.
								val screenName = stringResource(id = titleResourceId)
								// Any type not matched above, other than CARD, falls through to
								// the NavRow branch.
								if (navItem.type == NavItemType.CARD) {
									NavCard(stringResourceId = navItem.titleStringResId, text = navItem.title, drawableId = navItem.drawableResId, onClick = {
										INFEvent.tapped(eventName = label, hashMapOf("screen" to screenName))
										onNavItemClick(context, navController, navItem)
									})
								} else {
									NavRow(stringResourceId = navItem.titleStringResId, title = navItem.title, drawableId = navItem.drawableResId, onClick = {
										INFEvent.tapped(label, hashMapOf("screen" to screenName))
										onNavItemClick(context, navController, navItem)
									})
								}
							}
						}
					}
				}
			}
		}
	}
}

/**
 * Every clickable item must have a non-null route, and its title is resolved the same way as on
 * the screen.
 */
private fun onNavItemClick(context: Context, navController: NavController, navItem: NavItem) {
	val route = navItem.route!!
	val title = navItem.title ?: context.getString(navItem.titleStringResId!!)
	// A null result is not any of the listed cases, so it reaches the else branch, which navigates
	// with the full, unsplit route.
	val appRoute: AppRoute? = AppRoute.safeValueOf(route.substringBefore("/"))
	when (appRoute) {
		// The slideshow receives the resolved title and the slides found under the key that
		// appRoute.value derives from the route.
		AppRoute.SLIDESHOW_PRESENTATION -> startSlideshowPresentationActivity(context, title = title, slides = DDFLocal.SlideshowPresentationSlides.forKey(appRoute.value(route)))
		AppRoute.WEB -> startWebsiteActivity(context, appRoute.value(route))
		// This differs from WEB only by the extra true argument passed to startWebsiteActivity.
		AppRoute.WEB_BROWSER -> startWebsiteActivity(context, appRoute.value(route), true)
		else -> navController.navigate(route)
	}
}
