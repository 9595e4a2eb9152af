/*
 * Shows a user's interests as a scrollable list with a delete button on each row, plus a dialog
 * for adding new ones. ProfileInterestsScreen observes the view model's interests and passes them
 * to the private content composable, along with add and remove callbacks. The content composable
 * holds only the dialog's open flag and the text being typed. Every change goes to the view model,
 * and the list redraws when the observed value changes.
 */
package com.norradex.deltadental.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.base.Subheader

/**
 * Screen to display the list of user's interests.
 */
@Composable
fun ProfileInterestsScreen(
    navController: NavController,
    model: ProfileViewModel = viewModel()
) {
    // observeAsState gives null until the LiveData holds a value, and the next line requires a
    // value to be present.
    val interests by model.interests.observeAsState()
    ProfileInterestsContent(
        interests = interests!!,
        onAddInterest = model::addInterest,
        onRemoveInterest = model::removeInterest,
        onBackPressed = { navController.popBackStack() }
    )
}

/**
 * Keeps no list state of its own, so it can be previewed or tested by passing a plain list and
 * lambdas.
 */
@Composable
private fun ProfileInterestsContent(
    interests: List<String>,
    onAddInterest: (String) -> Unit,
    onRemoveInterest: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    // The add prompt opens right away when there are no interests yet
    var showAddItemPrompt by remember { mutableStateOf(interests.isEmpty()) }
    // The floating button only sets the flag that opens the add dialog below, and the back arrow
    // calls onBackPressed.
    Scaffold(
        topBar = { INFTopAppBar(title = "Interests", onBackPressed = onBackPressed) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddItemPrompt = true },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            ) { Icon(Icons.Filled.Add, contentDescription = null) }
        },
        content = { innerPadding ->
            Box(Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
                // The Column scrolls as a whole, so every interest row is composed at once rather
                // than lazily.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Subheader(text = "Add your interests to help the dentist office get to know you better.")
                    // Rows follow the list's order, and each row's delete button passes that row's
                    // own string to onRemoveInterest.
                    interests.forEach { interest ->
                        NavRow(title = interest) {
                            IconButton(onClick = { onRemoveInterest(interest) }) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    }
                    // Leaves empty space below the last row so it can scroll clear of the floating
                    // button.
                    Spacer(Modifier.fillMaxWidth().height(120.dp))
                }
            }
            if (showAddItemPrompt) {
                // Because this is remembered inside the if block, it is dropped when the dialog
                // closes, so each opening starts with an empty field.
                val inputState = remember { mutableStateOf(TextFieldValue()) }
                // The text field sits in the confirmButton slot so that it appears directly above
                // the Add button.
                AlertDialog(
                    onDismissRequest = { showAddItemPrompt = false },
                    confirmButton = {
                        Column {
                            TextField(
                                value = inputState.value,
                                onValueChange = { inputState.value = it }
                            )
                            // The typed text is passed on exactly as entered, so empty or blank
                            // input still reaches onAddInterest.
                            TextButton(onClick = {
                                onAddInterest(inputState.value.text)
                                showAddItemPrompt = false
                            }) { Text("Add") }
                        }
                    },
                    dismissButton = { TextButton(onClick = { showAddItemPrompt = false }) { Text("Cancel") } },
                    title = { Text("Add Interest") }
                )
            }
        }
    )
}
