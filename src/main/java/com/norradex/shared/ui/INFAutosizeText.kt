/*
 * Renders one Compose Text whose font size starts at targetFontSize and shrinks in steps whenever
 * layout ellipsizes the last line. Each shrink writes Compose state, which causes recomposition
 * and a fresh layout, so the check repeats until the last line fits.
 */
package com.norradex.shared.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Factor applied at each shrink step, so after n steps the size is targetFontSize × 0.9^n.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
fun INFAutosizeText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    targetFontSize: TextUnit = textStyle.fontSize,
    maxLines: Int = Int.MAX_VALUE
) {
    // Remembered without a key, so the reduced size persists across recompositions; for example,
    // 20sp becomes 18sp and then 16.2sp.
    var textSizeState by remember { mutableStateOf(targetFontSize) }

    // Shrinks the font step by step until the last line is no longer ellipsized
    val onTextLayout: (TextLayoutResult) -> Unit = {
        if (it.isLineEllipsized(it.lineCount - 1)) {
            textSizeState *= TEXT_SCALE_REDUCTION_INTERVAL
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSizeState,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}
