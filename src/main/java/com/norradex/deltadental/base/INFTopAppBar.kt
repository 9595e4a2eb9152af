/*
 * Builds the app's themed top bar from an optional title and an optional back handler, and passes
 * any action content straight through. The title comes from a string resource when an id is given,
 * otherwise from the plain string. With neither, the title slot stays empty.
 */
package com.norradex.deltadental.base

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.norradex.shared.ui.theme.DeltaDentalTheme
import com.norradex.shared.ui.theme.appBar
import com.norradex.shared.ui.theme.appBarBackground

@Composable
fun INFTopAppBar(
    @StringRes stringResourceId: Int? = null,
    title: String? = null,
    onBackPressed: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {

    // A string resource, when given, takes precedence over the plain title
    val titleText = stringResourceId?.let { stringResource(id = it) } ?: title

    // A null onBackPressed gives a null navigationIcon, so the bar shows no back arrow at all.
    TopAppBar(
        title = {
            titleText?.let {
                // Marking the title as a heading lets accessibility services announce it as the
                // screen's heading.
                Text(it, modifier = Modifier.semantics { heading() })
            }
        },
        navigationIcon = onBackPressed?.let {
            {
                IconButton(onClick = it) {
                    // "Back" is the content description that screen readers speak for the arrow.
                    Icon(Icons.Filled.ArrowBack, "Back")
                }
            }
        },
        actions = actions,
        backgroundColor = MaterialTheme.colors.appBarBackground,
        contentColor = MaterialTheme.colors.appBar
    )
}

@Preview
@Composable
private fun PreviewTopAppBar() {
    DeltaDentalTheme {
    }
}
