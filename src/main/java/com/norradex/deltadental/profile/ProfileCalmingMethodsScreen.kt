/*
 * Shows and edits the profile's list of calming methods on a Compose screen. The public entry
 * point reads the list from ProfileViewModel's LiveData. It passes that list to a private content
 * composable, along with the model's add and remove functions and a back action that pops the
 * navigation stack. The content draws a scrollable list of rows, a floating add button and a
 * dialog whose text field feeds the add callback. The content never changes the list itself, so an
 * edit appears only when the LiveData emits a new list and the screen recomposes.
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
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.base.Subheader

@Composable
fun ProfileCalmingMethodsScreen(
    navController: NavController,
    model: ProfileViewModel = viewModel()
) {
    // observeAsState starts from the LiveData's current value, so the !! needs that LiveData to
    // already hold a list on the first composition, or this line throws.
    val calmingMethods = model.calmingMethods.observeAsState().value!!

    ProfileCalmingMethodsContent(
        calmingMethods = calmingMethods,
        onAddCalmingMethod = model::addCalmingMethod,
        onRemoveCalmingMethod = model::removeCalmingMethod,
        onBackPressed = { navController.popBackStack() },
    )
}

/**
 * Holds only UI state, which is the dialog flag and one menu flag per row, and reports every edit
 * through its callbacks.
 */
@Composable
private fun ProfileCalmingMethodsContent(
    calmingMethods: List<String>,
    onAddCalmingMethod: (String) -> Unit,
    onRemoveCalmingMethod: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The add prompt opens right away when the toolbox starts out empty
    val showAddItemPrompt = remember { mutableStateOf(calmingMethods.isEmpty()) }
    Scaffold(
        topBar = { INFTopAppBar(title = "Calming Toolbox", onBackPressed = onBackPressed) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddItemPrompt.value = true },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
            ) {
                Icon(Icons.Default.Add, "Add")
            }
        },
        content = { innerPadding ->
            Box(
                Modifier.padding(innerPadding),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .verticalScroll(state = rememberScrollState())
                ) {
                    Subheader(text = "Add items to your calming toolbox, so that the dentist office can help you relax during your visit.")

                    // Because remember sits inside forEach, each menu flag is tied to the row's
                    // position in composition order rather than to its string.
                    calmingMethods.forEach { item ->
                        // Tapping the row opens its menu, where Remove lives.
                        val isMenuOpen = remember { mutableStateOf(false) }
                        NavRow(
                            title = item,
                            onClick = { isMenuOpen.value = true },
                            accessoryContent = {
                                DropdownMenu(expanded = isMenuOpen.value, onDismissRequest = { isMenuOpen.value = false }) {
                                    // Remove passes the row's string rather than its index, so the
                                    // model decides how equal entries in the list are matched.
                                    DropdownMenuItem(onClick = { onRemoveCalmingMethod(item) }) {
                                        Text("Remove")
                                    }
                                }
                            },
                        )
                    }

                    // The 120 dp of blank space after the last row lets it scroll up clear of the
                    // floating add button.
                    Spacer(Modifier.fillMaxWidth().height(120.dp))
                }
            }

            if (showAddItemPrompt.value) {
                // This text state exists only while the dialog is in composition, so each time the
                // prompt opens it starts with an empty field.
                val text = remember { mutableStateOf(TextFieldValue()) }
                AlertDialog(
                    onDismissRequest = { showAddItemPrompt.value = false },
                    buttons = {
                        Column(Modifier.padding(16.dp)) {
                            TextField(
                                value = text.value,
                                onValueChange = { text.value = it },
                            )
                            // Adds whatever the field holds, including an empty or blank string,
                            // then closes the dialog; dismissing the dialog from outside closes it
                            // without adding anything.
                            Button(
                                onClick = {
                                    onAddCalmingMethod(text.value.text)
                                    showAddItemPrompt.value = false
                                },
                            ) { Text("Add") }
                        }
                    },
                    title = { Text("Add Item") },
                    text = { Text("What helps you relax?") },
                )
            }
        },
    )
}
