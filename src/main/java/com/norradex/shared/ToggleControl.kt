/*
 * Draws a row of equal-width outlined buttons, one per option, fills the one at selectedIndex with
 * the primary color and reports taps through onIndexChanged. The control keeps no selection of its
 * own: the caller holds the index and must pass the new value back for the highlight to move.
 * Buttons are nudged left so neighbouring borders overlap, and the selected one is drawn on top. A
 * preview wires it to remembered state.
 */
package com.norradex.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.norradex.shared.ui.theme.DeltaDentalTheme

/**
 * Toggle control
 */
@Composable
fun ToggleControl(selectedIndex: Int, options: List<String>, onIndexChanged: (Int) -> Unit) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(8.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.Top
  ) {
    // An empty list draws an empty row, and a selectedIndex outside 0..lastIndex leaves every
    // button unselected.
    options.forEachIndexed { index, text ->
      val isSelected: Boolean = index == selectedIndex
      val isFirst = index == 0
      val isLast = index == options.lastIndex
      // Raising the selected button draws its primary-colored border over the gray edge it shares
      // with its neighbours.
      val zIndex: Float = if (isSelected) 1f else 0f
      // With 1dp borders, each button moves one more dp left than the previous one, so its left
      // border covers the previous right border; for example, index 2 shifts by -2dp.
      val offsetX: Dp = if (isFirst) 0.dp else (-1 * index).dp

      val modifier = Modifier
        .offset(x = offsetX, y = 0.dp) // Overlap button border
        .zIndex(zIndex)
        .weight(1F)
        .semantics(mergeDescendants = false) {
          // Screen readers announce each option's label and whether it is selected.
          stateDescription = if (isSelected) "Selected" else "Not selected"
          contentDescription = text
        }

      // The first button rounds only its left corners, the last only its right, and middle ones
      // are square; a single option counts as first, so its right corners are square.
      val buttonShape = when {
        isFirst -> MaterialTheme.shapes.small.copy(
          topEnd = CornerSize(0.dp),
          bottomEnd = CornerSize(0.dp)
        )
        isLast -> MaterialTheme.shapes.small.copy(
          topStart = CornerSize(0.dp),
          bottomStart = CornerSize(0.dp)
        )
        else -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
      }

      val borderColor: Color =
        if (index == selectedIndex)
          MaterialTheme.colors.primary
        else
          Color.DarkGray.copy(alpha = 0.75f)
      val border = BorderStroke(1.dp, borderColor)

      val colors = if (isSelected)
        ButtonDefaults.outlinedButtonColors(
          backgroundColor = MaterialTheme.colors.primary,
          contentColor = MaterialTheme.colors.onPrimary
        )
      else
        ButtonDefaults.outlinedButtonColors(
          backgroundColor = MaterialTheme.colors.surface,
          contentColor = MaterialTheme.colors.primary
        )


      OutlinedButton(
        onClick = { onIndexChanged(index) },
        modifier = modifier,
        shape = buttonShape,
        border = border,
        colors = colors
      ) {
        // This explicit color overrides the button's contentColor, so unselected labels use
        // onBackground rather than primary.
        val color =
          if (isSelected)
            MaterialTheme.colors.onPrimary
          else
            MaterialTheme.colors.onBackground

        Text(text = text, modifier = Modifier.padding(8.dp), color = color)
      }
    }
  }
}

@Composable
@Preview(showBackground = true)
fun ToggleControlPreview() {
  DeltaDentalTheme {
    // Tapping updates this state, which recomposes the control with the new selectedIndex.
    val (selected, setSelected) = remember { mutableStateOf(0) }
    ToggleControl(
      selectedIndex = selected,
      options = listOf("Female", "Male"),
      onIndexChanged = {
        setSelected(it)
      }
    )
  }
}
