package com.norradex.deltadental.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norradex.shared.ui.theme.todo

@Composable
fun Todo(text: String) {
    // The outer padding spaces the card from its neighbours, while the Text's own padding keeps
    // the words off the card's edges.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.todo
    ) {
        // Start and top alignment pin the single Text to the card's top-left corner.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = text,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
