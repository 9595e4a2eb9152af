/*
 * Shows a list of visual aids as a vertically scrolling grid of cards under a top app bar, two
 * cards per row. An optional caller-supplied composable sits above the grid. Choosing a card
 * passes its VisualAid back through onSelectedItem.
 */
package com.norradex.deltadental.visualaids

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavCard
import com.norradex.deltadental.countdowntimer.VisualAid

/**
 * When contentDescriptionPrefix is null, no content description is built for any card; otherwise
 * each card gets the prefix, a space, then the aid's name.
 */
@Composable
fun VisualAidsContent(
    visualAids: List<VisualAid>,
    title: String,
    contentDescriptionPrefix: String? = null,
    accessoryComposable: (@Composable () -> Unit)? = null,
    onSelectedItem: (VisualAid) -> Unit,
    onBackPressed: () -> Unit = {}
) {
    // onBackPressed defaults to an empty lambda, so the bar's back action does nothing unless the
    // caller supplies one.
    Scaffold(topBar = {
        INFTopAppBar(
            title = title,
            onBackPressed = onBackPressed
        )
    }) {
        // The scroll state is remembered across recompositions. Because the Column is not lazy,
        // every card is composed at once.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Optional composable to appear above the visual aid graphics
            accessoryComposable?.invoke()

            // Two visual aids per row
            visualAids.chunked(2).forEach { rowItems ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                ) {
                    // Each card takes weight 1f of its row. For five aids, chunked(2) gives rows
                    // of 2, 2 and 1, and the lone last card spans the full row width.
                    rowItems.forEach { visualAid ->
                        NavCard(
                            text = visualAid.name,
                            contentDescription = contentDescriptionPrefix?.let {
                                "$it ${visualAid.name}"
                            },
                            drawableId = visualAid.drawableResId,
                            modifier = Modifier.weight(1f),
                            backgroundColor = visualAid.backgroundColor,
                            textColor = Color.Black
                        ) {
                            // The lambda captures this row's visualAid, so the callback reports
                            // exactly the card that was chosen.
                            onSelectedItem(visualAid)
                        }
                    }
                }
            }
        }
    }
}
