/*
 * Wraps the Material Button in a full-width base composable and offers two sizes that differ only
 * in padding: 8dp or 16dp around both the button and its label. A caller's modifier is chained
 * after the built-in outer padding, so it applies inside that padding.
 */
package com.norradex.shared.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun INFBaseButton(
    text: String,
    modifier: Modifier = Modifier.padding(16.dp),
    textModifier: Modifier = Modifier.padding(16.dp),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().then(modifier),
        content = {
            Text(
                text = text,
                modifier = Modifier.then(textModifier)
            )
        }
    )
}

@Composable
fun INFButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    INFBaseButton(
        text = text,
        modifier = Modifier.padding(8.dp).then(modifier),
        textModifier = Modifier.padding(8.dp),
        onClick = onClick
    )
}

@Composable
fun INFBigButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    INFBaseButton(
        text = text,
        modifier = Modifier.padding(16.dp).then(modifier),
        textModifier = Modifier.padding(16.dp),
        onClick = onClick
    )
}
