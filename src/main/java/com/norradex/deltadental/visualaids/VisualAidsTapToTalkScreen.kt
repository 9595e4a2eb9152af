/*
 * Shows a list of visual aid cards with a tap-to-talk panel above them. Tapping a card opens an
 * image activity for that card and, when tap-to-talk is on, speaks the card's name with the
 * supplied TextToSpeech. One remembered on/off state is shared by the toggle, its caption and the
 * tap handler.
 */
package com.norradex.deltadental.visualaids

import android.speech.tts.TextToSpeech
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.infDispatchMain
import com.norradex.deltadental.speakNow
import com.norradex.deltadental.startImageActivity
import com.norradex.deltadental.base.Panel
import com.norradex.deltadental.countdowntimer.VisualAid
import com.norradex.shared.ToggleControl

@Composable
fun VisualAidsTapToTalkScreen(
    navController: NavController,
    title: String,
    visualAids: List<VisualAid>,
    textToSpeech: TextToSpeech,
) {
    // Starts ON, and is remembered, so it survives recomposition but resets when the screen leaves
    // the composition.
    val state = remember { mutableStateOf(TapToTalkToggleControlViewState.ON ) }
    val context = LocalContext.current

    VisualAidsContent(
        visualAids = visualAids,
        title = title,
        contentDescriptionPrefix = "Say",
        accessoryComposable = {
            Panel(
                stringResourceId = R.string.tap_to_talk,
                drawableId = R.drawable.ic_speaker_on
            ) {
                // Index 0 ("On") maps to ON and any other index to OFF; the handler is remembered
                // with state as its key, so recomposition does not recreate it.
                ToggleControl(
                    selectedIndex = state.value.index,
                    options = listOf("On", "Off"),
                    onIndexChanged = remember(state) { { index: Int ->
                        state.value = if (index == 0) TapToTalkToggleControlViewState.ON
                        else TapToTalkToggleControlViewState.OFF
                    } }
                )
                Text(
                    text = if (state.value.isOn()) "Tapping on a card below will speak its name"
                    else "Sounds will be muted",
                    style = MaterialTheme.typography.caption
                )
            }
        },
        onSelectedItem = { selectedVisualAid ->
            infDispatchMain(delay = 1000L) {
                // The state is read inside the delayed block, not at tap time, so switching the
                // toggle off during the 1000 ms delay still mutes that card's speech.
                if (state.value.isOn()) {
                    textToSpeech.speakNow(selectedVisualAid.name)
                }
            }

            startImageActivity(
                context,
                selectedVisualAid.drawableResId,
                selectedVisualAid.backgroundColor,
                selectedVisualAid.name
            )
        },
        onBackPressed = { navController.popBackStack() }
    )
}
