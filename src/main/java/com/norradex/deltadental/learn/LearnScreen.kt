/*
 * Builds the scrollable learn screen: a top app bar whose back action pops the navigation stack,
 * then one navigation row for each entry in DDFLocal.LearnItems.all, in list order. Tapping a row
 * first records a tap event tagged with the screen name "Learn", then navigates to a details route
 * keyed by that item's id.
 */
package com.norradex.deltadental.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.norradex.deltadental.DDFLocal
import com.norradex.deltadental.INFEvent
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.shared.ui.theme.DeltaDentalTheme

@Composable
fun LearnScreen(navController: NavController) {
    // verticalScroll lets the rows run past the screen height, and rememberScrollState keeps the
    // scroll offset across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        INFTopAppBar(
            stringResourceId = R.string.learn_about_my_visit,
            onBackPressed = { navController.popBackStack() }
        )

        // The route is built from the item's id, so an item with id 3 navigates to
        // "learnDetails/3", while the event uses the item's name.
        DDFLocal.LearnItems.all.forEach { item ->
            NavRow(
                title = item.name,
                drawableId = item.drawableId,
                onClick = {
                    INFEvent.tapped(item.name, hashMapOf("screen" to "Learn"))
                    navController.navigate("learnDetails/${item.id}")
                }
            )
        }

    }
}

@Preview
@Composable
fun LearnItemsScreenPreview() {
    DeltaDentalTheme {
    }
}
