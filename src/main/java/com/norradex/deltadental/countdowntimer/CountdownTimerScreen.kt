/*
 * Builds the brushing-timer screen in Compose, which shows one of three panels depending on the
 * model's view state: number pickers for setup, a shrinking ring while the timer runs, or a
 * finished panel that plays a fanfare. Values flow one way, from the model's LiveData and state
 * flow into stateless composables. User actions flow back through callbacks bound to
 * startCountdown, updateTime and cancelCountdown. The setup pickers are platform NumberPicker
 * views hosted through AndroidView, and the finished panel owns a MediaPlayer for as long as it
 * stays in the composition.
 */
package com.norradex.deltadental.countdowntimer

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.widget.NumberPicker
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.norradex.deltadental.R
import com.norradex.deltadental.base.INFTopAppBar
import com.norradex.deltadental.base.NavRow
import com.norradex.deltadental.base.Panel
import com.norradex.deltadental.countdowntimer.CountdownTimerViewModel.Companion.MAXIMUM_MINUTES
import com.norradex.deltadental.countdowntimer.CountdownTimerViewModel.Companion.SECONDS_IN_MINUTE
import com.norradex.deltadental.countdowntimer.CountdownTimerViewModel.Companion.TimeUnit
import com.norradex.shared.ui.CONTENT_MAX_WIDTH
import com.norradex.shared.ui.INFBigButton

@Composable
fun CountdownTimerScreen(
    navController: NavController,
    model: CountdownTimerViewModel = viewModel()
) {
    // Without an initial value, observeAsState yields null until the LiveData emits, so minutes
    // and seconds need the fallbacks below, while progress and timeLeft start at a full ring and
    // "00:00".
    val minutes by model.minutes.observeAsState()
    val seconds by model.seconds.observeAsState()
    val progress by model.progress.observeAsState(1f)
    val timeLeft by model.timeLeft.observeAsState("00:00")
    // collectAsState without an initial value takes the flow's current value, which requires a
    // StateFlow.
    val viewState by model.viewState.collectAsState()

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        INFTopAppBar(
            stringResourceId = R.string.brushing_timer,
            onBackPressed = { navController.popBackStack() },
        )

        // Until the model emits, the pickers show 2 minutes and 0 seconds. Both the stop and done
        // buttons are wired to cancelCountdown.
        CountdownTimerContent(
            state = viewState,
            minutes = minutes ?: 2,
            seconds = seconds ?: 0,
            progress = progress,
            timeLeftText = timeLeft,
            onStartTimer = model::startCountdown,
            onTimeUnitUpdate = model::updateTime,
            onCancelTimer = model::cancelCountdown
        )
    }

}

/**
 * Stateless switch between the three panels. Any state other than SETUP or ACTIVE falls through to
 * the finished panel.
 */
@Composable
private fun CountdownTimerContent(
    state: CountdownTimerViewState,
    minutes: Int,
    seconds: Int,
    progress: Float,
    timeLeftText: String,
    onStartTimer: () -> Unit,
    onTimeUnitUpdate: (CountdownTimerViewModel.Companion.TimeUnit, Int) -> Unit,
    onCancelTimer: () -> Unit
) {
    // Starts the countdown once when first composed in the active state
    var startClicked by remember { mutableStateOf(state == CountdownTimerViewState.ACTIVE) }
    // Setting the flag to false causes a recomposition in which this check fails, so later
    // recompositions skip the call. A fresh entry into the composition reads the state again and
    // can call onStartTimer again.
    if (startClicked) {
        onStartTimer()
        startClicked = false
    }

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = CONTENT_MAX_WIDTH.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (state) {
                CountdownTimerViewState.SETUP -> CountdownTimerSetup(
                    onTimeUnitUpdated = onTimeUnitUpdate,
                    minutes = minutes,
                    seconds = seconds,
                    onStartClicked = onStartTimer
                )
                CountdownTimerViewState.ACTIVE -> CountdownTimerActive(
                    progress = progress,
                    timeLeft = timeLeftText,
                    onCancelClicked = onCancelTimer
                )
                else -> CountdownTimerFinished(
                    onDoneClicked = onCancelTimer
                )
            }
        }
    }
}

/**
 * The picker values come from the model, and each picker change is sent back tagged with its
 * TimeUnit. The displayed values therefore follow whatever the model stores, not the picker's own
 * state.
 */
@Composable
private fun CountdownTimerSetup(
    @IntRange(from = 0) minutes: Int,
    @IntRange(from = 0) seconds: Int,
    onTimeUnitUpdated: ((TimeUnit, Int) -> Unit),
    onStartClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Panel(stringResourceId = R.string.setup, drawableId = R.drawable.ic_timer_icon) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val labelMinutes = stringResource(id = R.string.minutes)
                // The listener is rebuilt only when onTimeUnitUpdated changes, so recompositions
                // pass the same instance into the picker's update block.
                val minutePickerUpdateListener = remember(onTimeUnitUpdated) {
                    // NumberPicker reports the view, the old value and the new value, and only the
                    // new value is forwarded.
                    NumberPicker.OnValueChangeListener { _, _, value ->
                        onTimeUnitUpdated(TimeUnit.MINUTE, value)
                    }
                }
                TimeUnitPicker(
                    labelText = labelMinutes,
                    value = minutes,
                    maximumValue = MAXIMUM_MINUTES,
                    modifier = Modifier.weight(1f),
                    onValueChangeListener = minutePickerUpdateListener
                )
                val labelSeconds = stringResource(id = R.string.seconds)
                val secondsPickerUpdatedListener = remember(onTimeUnitUpdated) {
                    NumberPicker.OnValueChangeListener { _, _, value ->
                        onTimeUnitUpdated(TimeUnit.SECOND, value)
                    }
                }
                // The seconds maximum is one below SECONDS_IN_MINUTE, so the seconds picker never
                // shows a full minute.
                TimeUnitPicker(
                    labelText = labelSeconds,
                    value = seconds,
                    maximumValue = SECONDS_IN_MINUTE - 1,
                    modifier = Modifier.weight(1f),
                    onValueChangeListener = secondsPickerUpdatedListener
                )
            }
            TimerItem()
        }
        INFBigButton(text = stringResource(id = R.string.countdown_start), onClick = onStartClicked)
    }
}

/**
 * Shows the progress ring with the remaining time and a stop button that calls onCancelClicked.
 */
@Composable
private fun CountdownTimerActive(
    @FloatRange(from = 0.0, to = 1.0) progress: Float,
    timeLeft: String,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Panel(stringResourceId = R.string.in_progress, drawableId = R.drawable.ic_timer_icon) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                CountdownTimerActiveLayout(progress, timeLeft)
            }
            TimerItem()
        }
        INFBigButton(text = stringResource(id = R.string.countdown_stop), onClick = onCancelClicked)
    }
}

/**
 * The time left drawn in the middle of a ring that empties as the countdown runs.
 */
@Composable
private fun ConstraintLayoutScope.CountdownTimerActiveLayout(progress: Float, timeLeft: String) {
    // Two references are created, one for the ring and one for the text, so the text can be
    // constrained to the ring.
    val (indicator, text) = createRefs()
    // Linking all four edges to the parent centres the fixed 200 dp ring inside the full-width
    // layout.
    CircularProgressIndicator(
        progress = progress,
        modifier = Modifier
            .size(200.dp)
            .constrainAs(indicator) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
    )
    Text(
        text = timeLeft,
        modifier = Modifier.constrainAs(text) {
            // The text is linked to the ring's four edges, which centres it over the ring at any
            // text width.
            top.linkTo(indicator.top)
            bottom.linkTo(indicator.bottom)
            start.linkTo(indicator.start)
            end.linkTo(indicator.end)
        },
        style = MaterialTheme.typography.h3
    )
}

/**
 * Shows an empty in-progress panel with a done button and plays the fanfare once each time this
 * composable enters the composition.
 */
@Composable
private fun CountdownTimerFinished(
    onDoneClicked: () -> Unit
) {
    val context = LocalContext.current
    // The player is built once per entry into the composition. Because the remembered MutableState
    // object never changes, the effect keyed on it runs once and disposes only when this panel
    // leaves.
    val mediaPlayer = remember { mutableStateOf(buildMediaPlayer()) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Panel(stringResourceId = R.string.in_progress, drawableId = R.drawable.ic_timer_icon) {
        }
        INFBigButton(text = stringResource(id = R.string.done), onClick = onDoneClicked)
    }
    // Load the fanfare sound once when the view appears; playback starts once the player is
    // prepared, and the player is released when the view leaves
    DisposableEffect(mediaPlayer) {
        // reset puts the player into the Idle state, which is the only state in which
        // setDataSource is accepted.
        mediaPlayer.value.reset()
        // Closing the descriptor right after setDataSource is allowed because the player keeps its
        // own reference to the data.
        val afd: AssetFileDescriptor = context.resources.openRawResourceFd(R.raw.sfx_fanfare)
        // Raw resources are stored inside the package file, so the offset and length select the
        // sound's bytes within the shared descriptor.
        mediaPlayer.value.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        // prepareAsync returns at once, and playback starts from the prepared listener attached in
        // buildMediaPlayer.
        mediaPlayer.value.prepareAsync()
        // After release the player object cannot be used again; a later entry into the composition
        // builds a new one.
        onDispose { mediaPlayer.value.release() }
    }
}

/**
 * The prepared listener is attached before any data source is set, so playback begins as soon as
 * asynchronous preparation completes.
 */
private fun buildMediaPlayer(): MediaPlayer {
    val mp = MediaPlayer()
    mp.setOnPreparedListener {
        // it is the player that finished preparing, here the same instance that was built.
        it.start()
    }
    return mp
}

/**
 * Shows a fixed "Brush Teeth" row with an 80 dp image and no padding, under both the setup and the
 * active panels.
 */
@Composable
private fun TimerItem() {
    NavRow(
        title = "Brush Teeth",
        drawableId = R.drawable.timer_item_brush,
        drawableDp = 80.dp,
        paddingValues = PaddingValues(0.dp)
    )
}

/**
 * Hosts a platform NumberPicker below a centred label. The factory creates the view once, and the
 * update block pushes the range, value and listener on the first composition and again whenever
 * those inputs change.
 */
@Composable
private fun TimeUnitPicker(
    labelText: String,
    @IntRange(from = 0) value: Int,
    @IntRange(from = 0) minimumValue: Int = 0,
    @IntRange(from = 10) maximumValue: Int,
    modifier: Modifier,
    onValueChangeListener: NumberPicker.OnValueChangeListener
) {
    // Keyed on the label, so the semantics block that sets the column's content description is
    // rebuilt only when the label text changes.
    val descriptionProperty = remember(labelText) {
        { property: SemanticsPropertyReceiver ->
            property.contentDescription = labelText
        }
    }

    Column(
        modifier = modifier.semantics(mergeDescendants = false, descriptionProperty),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelText,
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {}
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        // The minimum and maximum are set before the value, so the value is applied against the
        // new range. The listener is set on every update, so the picker always reports to the
        // latest listener instance.
        AndroidView(
            factory = { ctx ->
                NumberPicker(ctx)
            },
            modifier = Modifier.fillMaxWidth(),
            update = { numberPicker ->
                numberPicker.contentDescription = labelText
                numberPicker.minValue = minimumValue
                numberPicker.maxValue = maximumValue
                numberPicker.value = value
                numberPicker.setOnValueChangedListener(onValueChangeListener)
                numberPicker.wrapSelectorWheel = false
            }
        )
    }
}
