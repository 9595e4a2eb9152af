/*
 * Wraps a screen's content in a Material Scaffold with a themed top app bar. The caller supplies
 * the title, the click handler for the bar's one navigation button, and the body. The body is
 * inset below the bar.
 */
package com.norradex.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norradex.shared.ui.theme.appBar
import com.norradex.shared.ui.theme.appBarBackground

/**
 * isCloseable defaults to true, so callers that omit it get the Close icon.
 */
@Composable
fun SharedScaffold(
    title: String,
    isCloseable: Boolean = true,
    onNavigationIconClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        // The flag changes only the icon and its content description, while the
                        // same onNavigationIconClick runs either way.
                        if (isCloseable)
                            Icon(Icons.Filled.Close, "Close")
                        else
                            Icon(Icons.Filled.ArrowBack, "Back")
                    }
                },
                backgroundColor = MaterialTheme.colors.appBarBackground,
                contentColor = MaterialTheme.colors.appBar,
            )
        }
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
            // The Box applies innerPadding so content is not drawn under the top bar, and pins it
            // top-start.
            content()
        }
    }
}
