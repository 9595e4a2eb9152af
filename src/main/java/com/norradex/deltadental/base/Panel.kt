/*
 * Draws a full-width card that starts with a header row (an optional tinted icon followed by a
 * bold heading) and places the caller's composable content under that header in the same padded
 * column. The header text comes either from a plain string or from a string resource, and the
 * preview shows the string form inside the app theme.
 */
package com.norradex.deltadental.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norradex.shared.ui.theme.DeltaDentalTheme

/**
 * Panel
 * Panel is used as a wrapper for several composables in order to contain them in one card.
 * @param stringResourceId string resource for the header, used when [text] is null.
 * @param text the header text for the card.
 * @param drawableId optional icon shown before the header.
 * @param content content that will be inserted after the header.
 */
@Composable
fun Panel(stringResourceId: Int? = null, text: String? = null, @DrawableRes drawableId: Int? = null, content: @Composable () -> Unit) {
    // Padding is applied before fillMaxWidth, so the card spans the full width minus a 16dp margin
    // on each side.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 1.dp
    ) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
            // Merging descendants makes the icon and heading one accessibility node, and since the
            // icon has no description, only the heading text is announced.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (drawableId != null) {
                    Icon(
                        painter = painterResource(drawableId),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        tint = MaterialTheme.colors.secondary
                    )
                }
                // A non-null text always wins; if both text and stringResourceId are null, the !!
                // throws a NullPointerException during composition.
                Text(
                    text = text ?: stringResource(stringResourceId!!),
                    modifier = Modifier
                        .padding(8.dp)
                        .semantics { heading() },
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
            }

            // Content goes below the header row and shares the column's 16dp inner padding and
            // start alignment.
            content()
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0XFF)
@Composable
fun PanelPreview() {
    // Wrapping in the theme makes the MaterialTheme colors and typography resolve to the app's
    // values in the preview.
    DeltaDentalTheme {
        Panel(text = "Patient Info") {
            Text("Alex Example")
        }
    }
}
