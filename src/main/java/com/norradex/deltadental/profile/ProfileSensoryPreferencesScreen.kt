/*
 * Shows a scrollable list of sensory preferences, one panel per item, where the user rates each
 * one by tapping one of five face icons. The public screen reads the list from a
 * ProfileViewModel's LiveData and hands it, with two callbacks, to a private content composable
 * that holds no state of its own. A tap sends the preference's id and the chosen score to
 * updateSensoryPreference. The highlight moves only after the LiveData emits a list with the new
 * userScore, because selection is read from each item rather than kept locally.
 */
package com.norradex.deltadental.profile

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.Panel
import com.norradex.shared.ui.theme.selectedOption

@Composable
fun ProfileSensoryPreferencesScreen(navController: NavController) {
    val viewModel: ProfileViewModel = viewModel()
    // observeAsState starts from the LiveData's current value, and the !! throws if that is null,
    // so sensoryPreferences must already hold a list when this screen is first composed.
    val sensoryPreferences = viewModel.sensoryPreferences.observeAsState().value!!

    // Only the tapped preference's id and the score reach the view model, which performs the
    // actual update.
    ProfileSensoryPreferencesContent(
        sensoryPreferences = sensoryPreferences,
        onScoreChanged = { profileSensoryPreference, score ->
            viewModel.updateSensoryPreference(profileSensoryPreference.id, score)
        },
        onBackPressed = {
            navController.popBackStack()
        }
    )
}

@Composable
private fun ProfileSensoryPreferencesContent(
        sensoryPreferences: List<ProfileSensoryPreference>,
        onScoreChanged: (ProfileSensoryPreference, score: Int) -> Unit,
        onBackPressed: () -> Unit) {
    Scaffold(
            topBar = {
                INFTopAppBar(
                        title = "Sensory Preferences",
                        onBackPressed = onBackPressed
                )
            }
    ){
        Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ){

            // One Panel per preference, in list order, titled with the item's name and showing its
            // drawable.
            sensoryPreferences.forEach { profileSensoryPreference ->
                Panel(
                        text = profileSensoryPreference.name,
                        drawableId = profileSensoryPreference.drawableResId
                ) {
                    Text(
                        "Makes me feel...",
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 4.dp)
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.background),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ){
                        // The weight(1f) and aspectRatio(1f) modifiers make each card a square
                        // with an equal share of the row, so with five scores each card takes
                        // about a fifth of the width, minus its 2dp padding.
                        SCORES.forEachIndexed { index, score ->
                            val isSelected = profileSensoryPreference.userScore == score
                            // The selected card stands out through the selectedOption background
                            // and a 2dp elevation, while the other cards stay flat on the theme
                            // background.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)
                                    .weight(1f)
                                    .aspectRatio(1f),
                                backgroundColor =
                                if (isSelected)
                                    selectedOption
                                else
                                    MaterialTheme.colors.background,
                                elevation =
                                if (isSelected)
                                    2.dp
                                else
                                    0.dp
                            ) {
                                // The interaction source is remembered per card so its ripple
                                // state survives recomposition, and it is shared with clickable
                                // below.
                                val interactionSource = remember{ MutableInteractionSource() }
                                val indication = ripple(
                                    color = MaterialTheme.colors.primary
                                )
                                // For example, index 2 holds score 3, so that card is labelled
                                // "Okay" and shows the calm face.
                                val description = when(index){
                                    0 -> "Upset"
                                    1 -> "Sad"
                                    2 -> "Okay"
                                    3 -> "Good"
                                    else -> "Great"
                                }
                                val resId = when(index){
                                    0 -> R.drawable.ic_open_mouth
                                    1 -> R.drawable.ic_i_feel_sad
                                    2 -> R.drawable.ic_i_feel_calm
                                    3 -> R.drawable.ic_i_feel_happy
                                    else -> {
                                        R.drawable.ic_i_feel_excited
                                    }
                                }
                                // Role.RadioButton lets accessibility services present the faces
                                // as single-choice options; the click only reports the score and
                                // leaves the visible selection to the next emitted list.
                                Box(
                                    contentAlignment = Alignment.TopStart,
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = indication,
                                            role = Role.RadioButton
                                        ){
                                            onScoreChanged(profileSensoryPreference, score)
                                        }
                                ){
                                    // The content description adds ", selected" to the chosen
                                    // face, so with userScore 4 a screen reader announces "Good,
                                    // selected" and the other faces by their plain labels.
                                    Image(
                                        painterResource(resId),
                                        contentDescription =
                                            description +
                                            if (profileSensoryPreference.userScore == score)
                                                ", selected"
                                            else
                                                "",
                                        modifier = Modifier.padding(4.dp)
                                    )
                                }
                            }
                        }
                    }
                    // The item's hint appears under the row of faces, styled as subtitle1.
                    Text(
                            text = profileSensoryPreference.hint,
                            modifier = Modifier
                                    .padding(top = 16.dp),
                            style = MaterialTheme.typography.subtitle1
                    )
                }
            }
        }
    }
}

/**
 * Five scores from 1 to 5, as 0 means no information; the faces and labels above are chosen by
 * position in this list, so index 0 is 1 ("Upset") and index 4 is 5 ("Great"). Adding a sixth score
 * would fall into the else branches and reuse "Great" and its icon.
 */
private val SCORES = listOf(1, 2, 3, 4, 5)
