/*
 * Holds a slideshow's display options and slide list for the UI. After startTimer is called, it
 * publishes a new random Long on timerTick every 200 ms from a java.util.Timer thread, so
 * collectors can treat each change as a tick. onCleared cancels the timer.
 */
package com.norradex.slideshowpresentation

import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.random.Random

class SlideshowPresentationViewModel(
    _title: String,
    _allowPhotoZoom: Boolean,
    _shouldShowControls: Boolean,
    _showPlayButton: Boolean,
    private val _slides: List<SlideshowPresentationSlide>
) : ViewModel() {
    val allowPhotoZoom: Boolean = _allowPhotoZoom
    val shouldShowControls: Boolean = _shouldShowControls
    val showPlayButton: Boolean = _showPlayButton
    val title: String = _title

    // Extract background resource from the first slide if available
    val backgroundDrawableRes = slides.firstOrNull()?.drawableId

    private var timer: Timer? = null

    private val _timerTick = MutableStateFlow(0L)
    val timerTick: StateFlow<Long> = _timerTick

    /**
     * This is a getter over the constructor list, which is why backgroundDrawableRes can read it
     * even though it is declared earlier. That value is null when the list is empty or the first
     * slide has no drawable.
     */
    val slides: List<SlideshowPresentationSlide>
        get() = _slides

    /**
     * A delay of 0 fires the first tick immediately. The task runs on the Timer's own thread, and
     * setting MutableStateFlow.value from that thread is thread-safe.
     */
    fun startTimer() {
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Emit a new random value on each tick
                    _timerTick.value = Random.nextLong()
                }
            }, 0, 200) // Emit every 200ms
        }
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }
}
