package com.norradex.deltadental.countdowntimer

import android.app.Application
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the countdown end time in default SharedPreferences so a running timer survives the
 * ViewModel being recreated.
 */
class CountdownTimerViewModel(application: Application) : AndroidViewModel(application) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication())

    companion object {
        // Constants
        const val MILLISECONDS_IN_SECOND = 1000
        const val SECONDS_IN_MINUTE = 60
        const val MAXIMUM_MINUTES = 60

        enum class TimeUnit{
            SECOND,MINUTE
        }
    }

    // Private StateFlow for the view state
    private val _viewState = MutableStateFlow(getInitialViewState())

    // Public StateFlow to expose the view state to the UI
    val viewState: StateFlow<CountdownTimerViewState> = _viewState

    // LiveData for the UI
    private val _minutes = MutableLiveData<Int>(2) // Default minutes
    private val _seconds = MutableLiveData<Int>(0) // Default seconds
    private val _progress = MutableLiveData<Float>(1f)
    private val _timeLeft = MutableLiveData<String>("  :  ")

    private var totalTime: Long = 0
    private var countDownTimer: CountDownTimer? = null

    // Initial view state based on the end date of the timer
    private fun getInitialViewState(): CountdownTimerViewState {
        // A stored end date already in the past (the countdown ended while no view model ran it)
        // still counts as ACTIVE here; startCountdown then finishes at once.
        return if (endDate > 0) {
            CountdownTimerViewState.ACTIVE
        } else {
            CountdownTimerViewState.SETUP
        }
    }

    // Exposed LiveData for the UI
    val minutes: LiveData<Int> get() = _minutes
    val seconds: LiveData<Int> get() = _seconds
    val progress: LiveData<Float> get() = _progress
    val timeLeft: LiveData<String> get() = _timeLeft

    // Computed property to get the end date from SharedPreferences
    private val endDate: Long
        get() = sharedPreferences.getLong("countdownTimerEndDate", 0)

    override fun onCleared() {
        super.onCleared()
        // Passes false so the stored end date remains and the countdown can resume in a new
        // ViewModel.
        cancelCountdown(false)
    }

    // Function to set the minutes or the seconds, keeping the new value within bounds
    fun updateTime(timeUnit: TimeUnit, newValue: Int) {

        var minutes = _minutes.value ?: 0
        var seconds = _seconds.value ?: 0

        when (timeUnit) {
            TimeUnit.MINUTE -> {
                // Minutes may be 60, but seconds are capped at 59.
                minutes = newValue.coerceIn(0, MAXIMUM_MINUTES)
            }
            TimeUnit.SECOND -> {
                seconds = newValue.coerceIn(0, SECONDS_IN_MINUTE - 1)
            }
        }

        // Update LiveData
        _minutes.postValue(minutes)
        _seconds.postValue(seconds)

        // Update time left string
        _timeLeft.postValue(formatTimeLeft(minutes, seconds))
    }

    // Calculate total seconds
    private fun calculateSeconds(): Int {
        val minutes = _minutes.value ?: 0
        val seconds = _seconds.value ?: 0
        return (minutes * SECONDS_IN_MINUTE) + seconds
    }

    // Format time left for display
    private fun formatTimeLeft(minutes: Int, seconds: Int): String {
        return String.format("%02d:%02d", minutes, seconds)
    }

    // Function to start countdown
    fun startCountdown() {
        // Cancel any existing timer and clear its stored end date
        if (countDownTimer != null) {
            cancelCountdown()
        }
        // Determine time left based on end date
        val timeLeft = if (endDate > 0) {
            endDate - Date().time // Calculate time remaining in milliseconds
        } else {
            val secondsToWait = calculateSeconds()
            // Example: 2 minutes 0 seconds gives 120 seconds and 120000 milliseconds.
            val waitTime = (secondsToWait * MILLISECONDS_IN_SECOND).toLong()
            val endDateTime = (Date().time + waitTime)
            sharedPreferences.edit().putLong("countdownTimerEndDate", endDateTime)
                .putLong("countdownTimerTotalTime", waitTime).apply()
            waitTime
        }
        // The full duration is stored beside the end date, so a resumed countdown keeps its progress
        totalTime = sharedPreferences.getLong("countdownTimerTotalTime", timeLeft)

        // Change the view state to ACTIVE; a countdown with no time left finishes at once on start
        _viewState.value = CountdownTimerViewState.ACTIVE

        // Create and start CountDownTimer
        countDownTimer = object : CountDownTimer(timeLeft, 30) {

            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = ((millisUntilFinished - 1) / MILLISECONDS_IN_SECOND)
                // Adds one so the display rounds up: 59400 ms left shows 01:00, not 00:59, and
                // 3000 ms shows 00:03 (hence the - 1 above).
                var remSeconds = ((secondsLeft % SECONDS_IN_MINUTE).toInt()) + 1
                // When rounding up reaches 60 seconds, the seconds wrap to 0 and carry one minute.
                // Minutes are not wrapped, so 60:59 shows as set.
                var remMinutes = (secondsLeft / SECONDS_IN_MINUTE).toInt() + if (remSeconds == SECONDS_IN_MINUTE) {
                    remSeconds = 0
                    1
                } else 0

                // Seconds and minutes are posted only on change, so observers are not notified on
                // every 30 ms tick.
                if (_seconds.value != remSeconds)
                    _seconds.postValue(remSeconds)
                if (_minutes.value != remMinutes)
                    _minutes.postValue(remMinutes)
                // Progress falls from 1 toward 0 as a fraction of the full duration, e.g. 60000 of
                // 120000 ms gives 0.5.
                _progress.postValue(millisUntilFinished.toFloat() / totalTime)
                _timeLeft.postValue(formatTimeLeft(remMinutes , remSeconds))
            }

            override fun onFinish() {
                // The countdown is over, so its end date no longer resumes it
                sharedPreferences.edit().remove("countdownTimerEndDate").apply()
                _progress.postValue(1f)
                // Change the view state to FINISHED
                _viewState.value = CountdownTimerViewState.FINISHED
            }
        }
        countDownTimer?.start()
    }

    // Function to cancel countdown
    fun cancelCountdown(clearCache: Boolean = true) {
        countDownTimer?.cancel()

        // Remove the end date value from SharedPreferences
        if (clearCache)
            sharedPreferences.edit().remove("countdownTimerEndDate").apply()

        // Change the view state to SETUP
        _viewState.value = CountdownTimerViewState.SETUP
    }
}
