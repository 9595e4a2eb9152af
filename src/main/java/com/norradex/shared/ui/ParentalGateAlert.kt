/*
 * Shows a dialog that asks for the sum of two random numbers and reports the result through
 * onGateCompleted. Dismissing the dialog or pressing Cancel reports false; OK reports true only
 * when the typed text matches the sum, and otherwise leaves the dialog open without calling back.
 */
package com.norradex.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlin.random.Random

/**
 * Asks for the sum of two random numbers; reports true once the right answer is confirmed,
 * false when the dialog is dismissed or cancelled.
 */
@Composable
fun ParentalGateAlert(
    onGateCompleted: (successful: Boolean) -> Unit
) {
    // The upper bound of nextInt is exclusive, so each operand is 1 to 8 and the sum is 2 to 16.
    // remember keeps both numbers fixed across recompositions, so the question does not change
    // while the user types.
    val lhv by remember { mutableStateOf(Random.nextInt(1, 9)) }
    val rhv by remember { mutableStateOf(Random.nextInt(1, 9)) }
    // Holds the raw input with its cursor and selection, and starts empty.
    var textState by remember { mutableStateOf(TextFieldValue()) }

    AlertDialog(
        onDismissRequest = { onGateCompleted(false) },
        buttons = {
            Column {
                // The number keyboard is only a hint, and any text that arrives is stored
                // unchanged. No keyboardActions are set, so Done does not submit the answer.
                TextField(
                    value = textState,
                    onValueChange = { newValue -> textState = newValue },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    textStyle = MaterialTheme.typography.button,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = { onGateCompleted(false) }) {
                        Text("Cancel")
                    }
                    // Uses an exact string comparison: for 3 + 4 only "7" passes, while "07" or "
                    // 7" do not. A wrong answer makes no call.
                    TextButton(onClick = {
                        if (textState.text == (lhv + rhv).toString()) {
                            onGateCompleted(true)
                        }
                    }) {
                        Text("OK")
                    }
                }
            }
        },
        title = { Text("Parental Gate") },
        text = { Text("$lhv + $rhv =") }
    )
}
