/*
 * Renders a QuickTip as one body1 Text built from an annotated string, with only the tip's name in
 * bold and the plain description after it.
 */
package com.norradex.deltadental.learn

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.norradex.shared.ui.theme.DeltaDentalTheme

@Composable
fun QuickTipText(quickTip: QuickTip) {
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(quickTip.name)
        }
        // The space keeps the bold name apart from the description, so name "Breathe" and
        // description "slowly." show as "Breathe slowly." with only "Breathe" bold.
        append(" ")
        append(quickTip.description)
    }

    Text(
        text = annotatedString,
        style = MaterialTheme.typography.body1
    )
}

@Preview
@Composable
fun QuickTipTextPreview() {
    DeltaDentalTheme {
    }
}
