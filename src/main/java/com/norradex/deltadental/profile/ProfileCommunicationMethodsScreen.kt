/*
 * Shows a profile screen where the user says, for each communication method, whether they use it.
 * The public entry reads the method list from ProfileViewModel's LiveData as Compose state. It
 * passes that list, the model's update function and a back-navigation callback to a private
 * content composable. That composable remembers a selected method. With none selected it draws a
 * scrollable list of Yes/No rows, and tapping a row stores that method so the details view
 * replaces the list. In the details view, Yes or No reports the choice through the update callback
 * and then clears the selection, returning to the list.
 */
package com.norradex.deltadental.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.base.Subheader
import com.norradex.shared.ui.INFBigButton

@Composable
fun ProfileCommunicationMethodsScreen(
    navController: NavController,
    model: ProfileViewModel = viewModel(),
) {
    // observeAsState turns the LiveData into Compose state, so each new list the model publishes
    // recomposes this screen.
    val communicationMethods by model.communicationMethods.observeAsState()

    // The model's function is passed as a method reference, so the content only reports a method
    // id and a flag, without knowing the view model.
    ProfileCommunicationMethodsContent(
        communicationMethods = communicationMethods!!,
        onCommunicationMethodToggled = model::updateCommunicationMethod,
        onBackPressed = navController::popBackStack,
    )
}

@Composable
private fun ProfileCommunicationMethodsContent(
    communicationMethods: List<ProfileCommunicationMethod>,
    onCommunicationMethodToggled: (methodId: Int, userEnabled: Boolean) -> Unit,
    onBackPressed: () -> Unit,
) {

    // The whole method object is stored as it was when tapped, so the details view shows that
    // snapshot even if the list later changes.
    val selectedCommunicationMethod = remember { mutableStateOf<ProfileCommunicationMethod?>(null) }

    // List of methods until one is picked, then that method's details
    if(selectedCommunicationMethod.value == null) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {

            INFTopAppBar(title = "How I Communicate", onBackPressed = onBackPressed)

            Subheader(text = "Provide information on the ways that I prefer to communicate.")

            // One row per method, in list order; the trailing lambda fills the row's end slot with
            // the method's current Yes/No state.
            communicationMethods.forEach { communicationMethod ->
                NavRow(
                    title = communicationMethod.name,
                    drawableId = communicationMethod.drawableResId,
                    onClick = { selectedCommunicationMethod.value = communicationMethod }
                ) {
                    Text(
                        text = if (communicationMethod.userEnabled) "Yes" else "No",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.button,
                    )
                }
            }

        }
    }
    else {
        // with exposes the selected method's id, name, hint and drawableResId as plain names for
        // the details call.
        with(selectedCommunicationMethod.value!!) {
            // Keyed on the remembered state holder, so the same close lambda is reused across
            // recompositions; calling it sets the selection to null and the list comes back.
            val onCloseClick = remember(selectedCommunicationMethod) { { selectedCommunicationMethod.value = null } }
            ProfileCommunicationMethodDetails(id, name, hint, drawableResId, onCommunicationMethodToggled, onCloseClick)
        }
    }
}

@Composable
fun ProfileCommunicationMethodDetails(
    id: Int,
    name: String,
    hint: String,
    drawableResId: Int,
    onCommunicationMethodToggled: (methodId: Int, userEnabled: Boolean) -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(modifier = Modifier
        .verticalScroll(rememberScrollState())
        .fillMaxSize()
    ) {

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCloseClick, content = { Text(text = "Close") })
        }

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // contentDescription is null, so accessibility services skip the image. With width
            // first, then padding, then aspect ratio, a 360dp-wide row gives a 180dp box and a
            // 148x148dp clipped square inside it.
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(16.dp)
                    .clip(
                        MaterialTheme.shapes.small
                    )
                    .aspectRatio(1f)
            )
        }

        Text(text = name,
            modifier = Modifier
                .padding(16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h4,
        )
        Text(text = hint,
            modifier = Modifier
                .padding(16.dp),
            style = MaterialTheme.typography.body1,
        )

        Text(text = "I Communicate this way",
            modifier = Modifier
                .padding(start=16.dp, top=16.dp, end=16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.button,
        )

        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            // The lambda is rebuilt only when the callback, id or close action changes. It saves
            // the choice before closing, so the update is sent before the list view returns.
            val onYesClick = remember(onCommunicationMethodToggled, id, onCloseClick) {
                {
                    onCommunicationMethodToggled(id, true)
                    onCloseClick()
                }
            }
            // weight(1f) on both buttons splits the row's width equally between Yes and No.
            INFBigButton(text = "Yes", Modifier.weight(1f), onClick = onYesClick)

            // Mirrors the Yes handler but reports false for this method id.
            val onNoClick = remember(onCommunicationMethodToggled, id, onCloseClick) {
                {
                    onCommunicationMethodToggled(id, false)
                    onCloseClick()
                }
            }
            INFBigButton(text = "No", Modifier.weight(1f), onClick = onNoClick)
        }

    }
}
