/*
 * Draws a full-width card row with an optional leading image, a title and optional trailing
 * content, and makes it clickable only when a handler is given. NavRow first resolves its title,
 * then sets elevation and click behaviour from whether onClick is present. It then lays out the
 * image, text and accessory left to right in a padded Row, and PreviewNavRow renders one sample
 * inside the app theme.
 */
package com.norradex.deltadental.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norradex.deltadental.R
import com.norradex.shared.ui.theme.DeltaDentalTheme

@Composable
fun NavRow(
    @StringRes stringResourceId: Int? = null,
    title: String? = null,
    @DrawableRes drawableId: Int? = null,
    drawableDp: Dp = 60.dp,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    shouldTint: Boolean = true,
    onClick: (() -> Unit)? = null,
    accessoryContent: (@Composable () -> Unit)? = null
) {
    // The string resource wins when given; otherwise a title is required.
    val titleText = if (stringResourceId != null) stringResource(stringResourceId) else title!!
    // A row with a handler is raised by 2 dp, while a row without one lies flat at 0 dp.
    val elevation = if (onClick != null) 2.dp else 0.dp

    Card(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = elevation
    ) {
        // Without a handler the plain Modifier is used, so there is no ripple, no button role and
        // no click target. The interaction source is remembered so it survives recomposition.
        val clickableModifier = onClick?.let {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = MaterialTheme.colors.primary),
                role = Role.Button,
                onClick = it
            )
        } ?: Modifier
        Box(
            modifier = clickableModifier,
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding( 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When drawableId is null, no space is reserved and the title starts at the row's
                // padding.
                if (drawableId != null) {
                    // The tinted path draws the icon in onBackground at 0.2 alpha, so it shows as
                    // a faint mark. The untinted path keeps the drawable's own colours at full
                    // opacity.
                    if (shouldTint) {
                        Image(
                            painter = painterResource(drawableId),
                            contentDescription = null,
                            modifier = Modifier.size(drawableDp),
                            alpha = 0.2f,
                            colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onBackground)

                        )
                    } else {
                        Image(
                            painter = painterResource(drawableId),
                            contentDescription = null,
                            modifier = Modifier.size(drawableDp)
                        )
                    }
                }
                Text(
                    text = titleText,
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.button,
                    textAlign = TextAlign.Start
                )
                // Trailing content shares the row's vertical centring, and when it is null nothing
                // is added after the title.
                accessoryContent?.invoke()
            }
        }
    }
}

@Composable
private fun PreviewNavRow() {
    DeltaDentalTheme {
        // With onClick null, this preview shows the flat, non-clickable variant.
        NavRow(
            stringResourceId = R.string.btn_sign_in,
            drawableId = R.drawable.ic_circle,
            onClick = null
        )
    }
}
