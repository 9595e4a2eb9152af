/*
 * Shows a scrollable list of software licenses under a top bar with a back action, with one panel
 * per license holding its name and full text. The public entry point turns back presses into
 * popping the navigation back stack and passes the list to a private composable that builds the
 * layout. An empty list leaves only the subheader.
 */
package com.norradex.shared.softwarelicenses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.Panel
import com.norradex.deltadental.base.Subheader

@Composable
fun SoftwareLicensesScreen(
    navController: NavController,
    softwareLicenses: List<SoftwareLicense>
) {
    // Back pops the current destination, and the Boolean result of popBackStack is ignored.
    SoftwareLicensesContent(
        softwareLicenses = softwareLicenses,
        onBackPressed = {
            navController.popBackStack()
        }
    )
}

@Composable
private fun SoftwareLicensesContent(softwareLicenses: List<SoftwareLicense>, onBackPressed: () -> Unit) {
    // All entries go into one eagerly composed Column, so vertical scrolling is what lets long
    // license texts fit.
    Scaffold(
        topBar = {
            INFTopAppBar(title = "Software Licenses", onBackPressed = onBackPressed)
        },
        content = {
            Column(
                modifier = Modifier.verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Subheader(text = "This product makes use of the following software.")
                softwareLicenses.forEach { sl ->
                    Panel(drawableId = R.drawable.ic_repo, text = sl.name) {
                        Text(text = sl.text, modifier = Modifier.padding(8.dp), style = MaterialTheme.typography.body1)
                    }
                }
            }
        }
    )
}
