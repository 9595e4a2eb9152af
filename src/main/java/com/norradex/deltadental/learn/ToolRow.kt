/*
 * Renders one tappable row for a Tool, showing its image, its name and an info icon left to right,
 * centred vertically. The whole row is a single click target that calls the given onClick. The
 * children's semantics are merged so that accessibility services read one description built from
 * the tool's name. A preview draws a sample row inside the app theme.
 */
package com.norradex.deltadental.learn

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norradex.deltadental.R
import com.norradex.shared.ui.theme.DeltaDentalTheme

@Composable
fun ToolRow(
    tool: Tool,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = "${tool.name}, tap for more info."
            }
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = tool.drawableId),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        // No weight is set, so the icon sits right after the name rather than pinned to the row's
        // end.
        Text(
            text = tool.name,
            modifier = Modifier.padding(8.dp),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.button
        )

        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary
        )
    }
}

@Preview
@Composable
fun ToolRowPreview() {
    DeltaDentalTheme {
        ToolRow(tool = Tool(
            "Handpiece",
            R.drawable.handpiece_calibration,
            "this is handpiece",
            "a light buzz")) { }
    }
}
