/*
 * Shows the user's schedule as a browse list, an edit mode and a single-item detail view, all
 * backed by ScheduleViewModel. ScheduleScreen pushes the default item order into the view model,
 * observes its editing flag and ordered uuid list, resolves those uuids against the full item
 * catalogue, and passes plain lists plus view-model callbacks to ScheduleContent. ScheduleContent
 * keeps only UI-local state: which item is open in detail, and whether the parental gate or the
 * add-item dialog is showing. Entering edit mode must pass ParentalGateAlert first, while leaving
 * it is immediate. ScheduleItemDetailContent draws one item and reports close and check actions
 * back up through its lambdas.
 */
package com.norradex.deltadental.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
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
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.shared.ui.INFBigButton
import com.norradex.shared.ui.INFButton
import com.norradex.shared.ui.ParentalGateAlert

/**
 * Entry point for the schedule screen; it only derives lists from allScheduleItems and the view
 * model's state, and leaves all drawing to ScheduleContent.
 */
@Composable
fun ScheduleScreen(
    navController: NavController,
    allScheduleItems: List<ScheduleItem>,
    scheduleViewModel: ScheduleViewModel = viewModel()
) {
    // Cache schedule item data with the view model
    val defaultItems =
        allScheduleItems.filter { scheduleItem -> scheduleItem.defaultOrder > 0 }
            .sortedBy { scheduleItem -> scheduleItem.defaultOrder }
    // This runs on every recomposition, not once, so setDefaultUuids is called again each time the
    // screen recomposes. Only items with a positive defaultOrder count as defaults: items with
    // orders 2, 0 and 1 give the uuids of the order-1 item, then the order-2 item.
    scheduleViewModel.setDefaultUuids(defaultItems.map { scheduleItem -> scheduleItem.uuid })

    // Observe view model state
    val isEditing = scheduleViewModel.isEditing.observeAsState(initial = false)
    // The view model's list must already hold a value on first composition, because the mapping
    // below unwraps it with !!.
    val selectedUuids = scheduleViewModel.itemUuids.observeAsState()

    // Select the schedule items for the current user
    val scheduleItems = selectedUuids.value!!.mapIndexed { index, uuid ->
        allScheduleItems.firstOrNull { scheduleItem -> scheduleItem.uuid == uuid }
            ?: ScheduleItem(uuid, uuid, R.drawable.ic_schedule, index + 1, true)
    }

    // Select possible item choices not included in the schedule items
    val additionalScheduleItems = allScheduleItems.minus(scheduleItems)

    // Arguments after additionalScheduleItems are positional, so they must stay in
    // ScheduleContent's parameter order, and the trailing lambda becomes onBackPressed. The
    // edit-toggle lambda reads isEditing.value when it is invoked, so it always flips the current
    // flag rather than the one seen at composition.
    ScheduleContent(
        isEditing = isEditing.value,
        scheduleItems = scheduleItems,
        additionalScheduleItems = additionalScheduleItems,
        scheduleViewModel::isScheduleItemChecked,
        scheduleViewModel::checkScheduleItem,
        scheduleViewModel::moveScheduleItem,
        scheduleViewModel::addScheduleItem,
        { scheduleViewModel.toggleEdit(!isEditing.value) }
    ) {
        navController.popBackStack()
    }
}

/**
 * Renders either the schedule list or, once an item is tapped, that item's detail view in place of
 * the whole list.
 */
@Composable
private fun ScheduleContent(
    isEditing: Boolean,
    scheduleItems: List<ScheduleItem>,
    additionalScheduleItems: List<ScheduleItem>,
    isItemChecked: (uuid: String) -> Boolean,
    onItemChecked: (uuid: String, isChecked: Boolean) -> Unit,
    onItemMoved: (uuid: String, direction: Int) -> Unit,
    onAddItem: (uuid: String) -> Unit,
    onEditToggled: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The MutableState object is kept whole as well as destructured, because ConfirmAddItem takes
    // the state itself rather than its setter.
    val addItemPromptState = remember { mutableStateOf(false) }
    val (showAddItemPrompt, setShowAddItemPrompt) = addItemPromptState

    // Parental gate state
    val (parentalAlertState, setParentalAlertState) = remember { mutableStateOf(false) }
    // If alert is active then show it
    if (parentalAlertState) {
        // The gate stays on screen until it reports a result, and it is hidden whether the result
        // is success or failure.
        ParentalGateAlert(onGateCompleted = { success ->
            // Hide alert and allow edit if successfully completed
            setParentalAlertState(false)
            if (success) {
                // Only a passed gate toggles editing, and the gate is only raised from the
                // non-editing branch, so this switches edit mode on.
                onEditToggled()
            }
        })
    }

    // Local state
    val (selectedItem, setSelectedItem) = remember { mutableStateOf<ScheduleItem?>(null) }
    val selectedScheduleItem = selectedItem

    // A null selection shows the list with its Scaffold; any selected item replaces the entire
    // screen with the detail view until it is cleared.
    if (selectedScheduleItem == null) {
        // Overview
        Scaffold(topBar = { INFTopAppBar(title = "My Schedule", onBackPressed = onBackPressed) }) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Row {
                    // In edit mode the two weighted columns share the row equally; outside it the
                    // single edit button takes the full width.
                    if (isEditing) {
                        Column(Modifier.weight(1f)) {
                            INFButton(
                                text = "Add Item",
                                onClick = { setShowAddItemPrompt(true) }
                            )
                        }
                    }
                    Column(Modifier.weight(1f)) {
                        INFButton(
                            text = if (isEditing) "Done Editing" else "Edit Schedule",
                            onClick = {
                                // Leaving edit mode is free, entering it needs the parental gate
                                if (isEditing) {
                                    onEditToggled()
                                } else {
                                    // Raising the gate does not change edit mode itself; the
                                    // change happens in the gate's completion callback above.
                                    setParentalAlertState(true)
                                }
                            }
                        )
                    }
                }

                // Edit header
                if (isEditing) {
                    Text(
                        text = "Items in My Schedule",
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
                            .semantics { heading() }
                    )
                }

                // Schedule items
                scheduleItems.forEachIndexed { index, scheduleItem ->
                    val isFirst = index == 0
                    // With a single item, isFirst and isLast are both true, so both arrow buttons
                    // are disabled.
                    val isLast = index == scheduleItems.lastIndex

                    // Rows open the detail view only outside edit mode, so tapping a row while
                    // reordering does nothing.
                    Box(
                        Modifier
                            .background(MaterialTheme.colors.surface)
                            .clickable(
                                onClick = { setSelectedItem(scheduleItem) },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = MaterialTheme.colors.primary),
                                enabled = !isEditing
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = scheduleItem.drawableResId),
                                contentDescription = null,
                                modifier = Modifier.size(60.dp)
                            )
                            Text(
                                scheduleItem.name,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .weight(1f),
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.button
                            )
                            if (isEditing) {
                                // Move callbacks receive a 1-based position, so the third row
                                // passes 3.
                                IconButton(
                                    onClick = MoveItemUp(onItemMoved, scheduleItem, index + 1),
                                    enabled = !isFirst
                                ) {
                                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                                }
                                IconButton(
                                    onClick = MoveItemDown(onItemMoved, scheduleItem, index + 1),
                                    enabled = !isLast
                                ) {
                                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                                }
                                // Deleting goes through the same move callback, passing -1 as the
                                // direction, rather than through a separate remove callback.
                                IconButton(
                                    onClick = { onItemMoved(scheduleItem.uuid, -1) }
                                ) {
                                    Icon(Icons.Filled.Delete, contentDescription = null)
                                }
                            } else {
                                // The checkbox is display-only here; checking and unchecking
                                // happen in the detail view.
                                Image(
                                    painter = painterResource(id = if (isItemChecked(scheduleItem.uuid)) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox),
                                    contentDescription = null,
                                    modifier = Modifier.size(60.dp),
                                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary)
                                )
                            }
                        }
                    }
                }

                // Extra items
                if (isEditing) {
                    Text(
                        text = "Not in My Schedule",
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
                            .semantics { heading() }
                    )
                    // Items outside the schedule are listed without a click handler, so the add
                    // icon is their only action.
                    additionalScheduleItems.forEach { scheduleItem ->
                        Box(Modifier.background(MaterialTheme.colors.surface)) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = scheduleItem.drawableResId),
                                    contentDescription = null,
                                    modifier = Modifier.size(60.dp)
                                )
                                Text(
                                    scheduleItem.name,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .weight(1f),
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.button
                                )
                                // MoveItemToEnd receives the current ordered schedule list along
                                // with the item to add.
                                IconButton(
                                    onClick = MoveItemToEnd(onItemMoved, scheduleItem, scheduleItems)
                                ) {
                                    Icon(Icons.Filled.Add, contentDescription = null)
                                }
                            }
                        }
                    }
                }
            }

            // Add item modal
            if (showAddItemPrompt) {
                // Because this remember sits inside the if, the typed name is discarded when the
                // dialog closes, and each new prompt starts with an empty field.
                val newItemName = remember { mutableStateOf(TextFieldValue()) }
                AlertDialog(
                    onDismissRequest = { setShowAddItemPrompt(false) },
                    confirmButton = {
                        Column {
                            // TextField only shows what is in newItemName, so UpdateTextState must
                            // write each edit back for the typing to appear.
                            TextField(value = newItemName.value, onValueChange = UpdateTextState(newItemName))
                            INFButton(
                                text = "Add Item",
                                onClick = ConfirmAddItem(newItemName, onAddItem, addItemPromptState)
                            )
                        }
                    },
                    dismissButton = {},
                    title = { Text("Add Item") },
                )
            }
        }
    } else {
        // The checked flag is read once for this composition; the action button sends its opposite
        // and clears the selection, so checking an item also returns to the list.
        val isChecked = isItemChecked(selectedScheduleItem.uuid)
        // Details
        ScheduleItemDetailContent(
            selectedScheduleItem.name,
            selectedScheduleItem.drawableResId,
            isChecked,
            onCloseClick = { setSelectedItem(null) },
        ) { onItemChecked(selectedScheduleItem.uuid, !isChecked); setSelectedItem(null) }
    }
}

/**
 * Stateless detail view: it shows the name and image it is given, and leaves every state change to
 * its two callbacks.
 */
@Composable
private fun ScheduleItemDetailContent(
    scheduleItemName: String,
    scheduleItemDrawableResId: Int,
    isChecked: Boolean,
    onCloseClick: () -> Unit,
    onItemCheck: () -> Unit,
) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = onCloseClick) {
                Text("Close")
            }
        }
        // The image fills the width and is forced square by aspectRatio(1f), so its height follows
        // the screen width.
        Image(
            painter = painterResource(id = scheduleItemDrawableResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clip(MaterialTheme.shapes.small)
                .aspectRatio(1f)
        )
        Text(
            scheduleItemName,
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h4
        )
        // The label reflects the current state: an unchecked item offers Complete, a checked one
        // offers Uncheck.
        INFBigButton(
            text = if (isChecked) "Uncheck" else "Complete",
            onClick = onItemCheck,
        )
    }
}
