package com.norradex.deltadental.base

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Introductory text under a screen's top bar; text wins over stringResourceId when both are set.
 */
@Composable
fun Subheader(@StringRes stringResourceId: Int? = null, text: String? = null) {
    // When text is null, stringResourceId must be set. If both are null, the !! throws
    // NullPointerException.
    Text(
        text = text ?: stringResource(stringResourceId!!),
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body1
    )
}
