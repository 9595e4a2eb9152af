/*
 * Renders a tappable card with an optional image above an autosized title, plus a design-time
 * preview. The title comes from the plain text or else the string resource. The outer Card
 * supplies margins, the caller's modifier and merged semantics. An inner Box handles the click,
 * with a ripple tinted in the text colour and an optional accessibility description.
 */
package com.norradex.deltadental.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norradex.deltadental.R
import com.norradex.shared.ui.INFAutosizeText
import com.norradex.shared.ui.theme.DeltaDentalTheme

/**
 * Nav card showing an optional image above a title.
 */
@Composable
fun NavCard(
    @StringRes stringResourceId: Int? = null,
    text: String? = null,
    contentDescription: String? = null,
    @DrawableRes drawableId: Int? = null,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    textColor: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit
) {
    // Text takes precedence over the resource id; if both are null, the non-null assertion throws,
    // so every caller must supply one of them.
    val title = text ?: stringResource(id = stringResourceId!!)
    // The fixed 16 dp horizontal and 8 dp vertical padding and full width come before the caller's
    // modifier, so anything the caller adds applies inside those margins; merging descendants
    // exposes the image and title as one accessibility node.
    Card(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .fillMaxWidth()
        .then(modifier)
        .semantics(mergeDescendants = true) {}, backgroundColor = backgroundColor, elevation = 3.dp) {
        // Remembering the interaction source keeps the same instance across recompositions, so the
        // ripple state tied to it survives.
        val interactionSource = remember { MutableInteractionSource() }
        Box(modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = textColor),
                role = Role.Button,
                onClick = onClick
            )
            .semantics {
                // The description is assigned only when provided, so a null leaves this node
                // without an explicit description.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }) {
            Column(modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                if (drawableId != null) {
                    // The image is treated as decorative and fixed at 120 dp tall, so the title
                    // carries the card's meaning.
                    Image(painterResource(id = drawableId), contentDescription = null,
                        modifier = Modifier
                            .height(120.dp))
                }
                // "Communicate" is kept to a single line
                INFAutosizeText(modifier = Modifier.padding(8.dp), text = title,
                    color = textColor, textAlign = TextAlign.Center, textStyle = MaterialTheme.typography.button,
                    maxLines = if (title == "Communicate") 1 else 2)
            }
        }
    }
}

@Preview
@Composable
private fun PreviewNavCard()
{
    // The theme wrapper lets the MaterialTheme typography used for the title resolve in the
    // preview.
    DeltaDentalTheme {
        with(Modifier) {
            NavCard(
                stringResourceId = R.string.sums_2,
                modifier = Modifier,
                backgroundColor = Color.Red,
                textColor = Color.Black,
                onClick = {},
                drawableId = R.drawable.ic_183___sums_2,
            )
        }
    }
}
