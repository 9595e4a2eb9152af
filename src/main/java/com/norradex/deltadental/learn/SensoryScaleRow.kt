/*
 * Renders one sensory score as a horizontal row: a faint tinted icon at the start, a fixed-width
 * numeric score at the end, and between them either a proportional bar or, briefly after a tap,
 * the sense name with its score as text. A single remembered flag, showName, drives that swap: a
 * click sets it, and the callback handed to infDispatchMain clears it. The row merges its children
 * for accessibility, so the whole row is announced with one description. A preview renders a
 * sample score of 6 inside the app theme.
 */
package com.norradex.deltadental.learn

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.norradex.deltadental.R
import com.norradex.deltadental.infDispatchMain
import com.norradex.shared.ui.theme.DeltaDentalTheme
import com.norradex.shared.ui.theme.dark5

// Constant for the max score any sense can have.
private const val MAX_SCORE = 10

/**
 * A row with the information about a [sensoryScale], including its score and name.
 */
@Composable
fun SensoryScaleRow(sensoryScale: SensoryScale) {
    // Variable to track if the sense show the name instead of the score bar.
    var showName by remember { mutableStateOf(false) }
    // Get the sense name from the string resource ID
    val senseName = stringResource(id = sensoryScale.stringResourceId)
    // Create the base modifier
    val modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {
            // Add the content description with the sense name and score
            contentDescription = "$senseName: ${sensoryScale.score} out of $MAX_SCORE."
        }
        .clickable(
            enabled = !showName,
            onClick = {
                // When the item is clicked, set showName to true and reset it after 2 seconds
                if (!showName) {
                    // Setting the flag also disables the clickable modifier on the next
                    // recomposition, so further taps cannot schedule overlapping resets while the
                    // name is showing.
                    showName = true
                    // The lambda given here is the only place showName turns back to false, with
                    // 2000L passed as the delay in milliseconds.
                    infDispatchMain(2000L, {
                        showName = false
                    })
                }
            }
        )
    // ConstraintLayout places three children: the icon on the start edge, the score text on the
    // end edge, and the middle column stretched between them.
    ConstraintLayout(
        modifier = modifier) {
        val (image, column, score) = createRefs()
        Image(
            painter = painterResource(id = sensoryScale.drawableId),
            // Content description set to null since we have a content description in the row
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                // Linking both top and bottom to the parent centres the 44dp icon vertically
                // within the row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                width = Dimension.value(44.dp)
                height = Dimension.value(44.dp)
            },
            alpha = 0.2f, // Alpha is set to 0.2
            colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onBackground)
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Starting at the icon's end and ending at the score's start, together with
                    // fillToConstraints, lets the column take all the remaining width, so the
                    // bar's length scales with the row width.
                    start.linkTo(image.end)
                    end.linkTo(score.start)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The name text and the bar are mutually exclusive, so only one of them occupies the
            // column at a time.
            if (showName) {
                Text(
                    "$senseName: ${sensoryScale.score} out of $MAX_SCORE",
                    style = MaterialTheme.typography.body1
                )
            } else {
                // The outer box is the full-width track painted in dark5, and the inner box is the
                // filled portion drawn on top of it.
                Box(
                    modifier = Modifier
                        .clip(shape = MaterialTheme.shapes.small)
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.dark5)
                ) {
                    // Dividing the score by the Float form of MAX_SCORE yields a fractional width,
                    // so a score of 6 fills 6 / 10.0 = 0.6 of the track. The 2dp padding insets
                    // the fill inside the track's rounded edge.
                    Box(
                        modifier = Modifier
                            .alpha(0.5f)
                            .padding(2.dp)
                            .clip(shape = MaterialTheme.shapes.small)
                            .fillMaxWidth(sensoryScale.score / MAX_SCORE.toFloat())
                            .fillMaxHeight()
                            .background(MaterialTheme.colors.secondary)
                    )
                }
            }

        }

        Text(
            text = sensoryScale.score.toString(),
            modifier = Modifier
                .padding(start = 8.dp)
                .constrainAs(score) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // The fixed 40dp slot keeps the column's end in the same place whether the
                    // score has one digit or two.
                    width = Dimension.value(40.dp) // The width is set to 40dp
                },
            style = MaterialTheme.typography.button,
            textAlign = TextAlign.Center
        )
    }
}

@Preview("Sense Scale Light", backgroundColor = 0xFF, showBackground = true)
@Preview("Sense Scale Dark", backgroundColor = 0x00, showBackground = true)
@Composable
fun SensoryScaleRowPreview() {
    // SensoryScaleRow reads MaterialTheme colors, shapes and typography, so the preview wraps it
    // in the app theme to supply them.
    DeltaDentalTheme {
        SensoryScaleRow(
            SensoryScale(
                stringResourceId = R.string.taste,
                drawableId = R.drawable.ic_taste,
                score = 6
            )
        )
    }
}
