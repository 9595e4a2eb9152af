package com.norradex.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norradex.shared.ui.theme.todo

@Composable
fun Debugger(
    text: String,
    enabled: Boolean = true,
    content: @Composable (() -> Unit)? = null
) {
    // With enabled set to false this composable adds no UI at all, not even empty space.
    if (enabled) {
        Card(
            modifier = Modifier
                .padding(8.dp)
                .alpha(0.9f)
                .background(MaterialTheme.colors.todo),
            elevation = 2.dp,
        ) {
            Column(
                modifier = Modifier
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text,
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                )

                // Content is optional, and null skips it, leaving only the text in the card.
                content?.invoke()
            }
        }
    }
}
