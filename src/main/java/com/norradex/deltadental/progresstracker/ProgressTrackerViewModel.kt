/*
 * Keeps the daily tooth-care tracker in default SharedPreferences: a star count, three daily done
 * flags, the last seen date and a pipe-joined list of unlocked reward ids. Each mutator updates
 * the backing LiveData and the preference together, so observers and stored state match. The daily
 * flags are cleared only as a side effect of reading todayFormattedDate when the formatted date
 * text changes. incrementStarCount only reports when the bank is full; resetting stars and
 * unlocking a reward are separate calls.
 */
package com.norradex.deltadental.progresstracker

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.norradex.deltadental.DDFLocal

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Star total at which incrementStarCount starts returning true.
 */
const val TRACKER_STARBANK_COUNT = 3

class ProgressTrackerViewModel(application: Application) : AndroidViewModel(application) {

    private var sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication())
    /**
     * Day-level pattern, compared as text in todayFormattedDate, so any change in the formatted
     * string counts as a new day.
     */
    private var simpleDateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy")

    /**
     * Seeded once from preferences at construction; later changes reach observers only through
     * this class's mutators.
     */
    private val _starCount = MutableLiveData(sharedPreferences.getInt("trackerStarCount", 0))
    val starCount: LiveData<Int>
        get() = _starCount

    private val _didMorningBrush = MutableLiveData(sharedPreferences.getBoolean("trackerDidMorningBrush", false))
    val didMorningBrush: LiveData<Boolean>
        get() = _didMorningBrush

    private val _didEveningBrush = MutableLiveData(sharedPreferences.getBoolean("trackerDidEveningBrush", false))
    val didEveningBrush: LiveData<Boolean>
        get() = _didEveningBrush

    private val _didEveningFloss = MutableLiveData(sharedPreferences.getBoolean("trackerDidEveningFloss", false))
    val didEveningFloss: LiveData<Boolean>
        get() = _didEveningFloss

    /**
     * Null until todayFormattedDate is first read, so that first read always resets the daily
     * flags.
     */
    private val lastKnownDate: String?
        get() = sharedPreferences.getString("trackerLastKnownDate", null)

    val todayFormattedDate: String
        get() {
            // This getter writes state, so reading it is what triggers the daily reset.
            val currentDate = simpleDateFormat.format(Date())
            // A new day clears the daily tracker
            if (currentDate != lastKnownDate) {
                resetTracker()
                updateLastKnownDate(currentDate)
            }
            return currentDate
        }

    fun incrementStarCount(amount: Int = 1): Boolean {
        _starCount.value = _starCount.value?.plus(amount)
        // LiveData is updated first; apply() then saves asynchronously.
        with(sharedPreferences.edit()) {
            putInt("trackerStarCount", _starCount.value!!)
            apply()
        }
        // For example, with 2 stars and the default amount the count becomes 3 and this returns
        // true since 3 >= 3.
        return _starCount.value!! >= TRACKER_STARBANK_COUNT
    }

    fun resetStarCount() {
        _starCount.value = 0
        with(sharedPreferences.edit()) {
            putInt("trackerStarCount", 0)
            apply()
        }
    }

    private fun resetTracker() {
        updateProgressItem(ProgressItemType.MORNING_BRUSH, false)
        updateProgressItem(ProgressItemType.EVENING_BRUSH, false)
        updateProgressItem(ProgressItemType.EVENING_FLOSS, false)
    }

    val hasUnlockedRewards: Boolean
        get() = unlockedIds.isNotEmpty()

    val unlockedIds: List<Int> get() {
        val unlockedIds = sharedPreferences.getString("trackerUnlockedIds", null)
        // Stored "5|2" yields [2, 5]; null or an empty string yields an empty list.
        return if (unlockedIds.isNullOrEmpty()) emptyList() else unlockedIds.split("|").map{it.toInt()}.sorted()
    }

    fun unlockRandomReward(): ProgressTrackerReward {

        // May pick a reward that is already unlocked; the set then drops the duplicate id, but the
        // reward is still returned.
        val newReward = DDFLocal.ProgressTrackerRewards.random()
        val unlockedIds = unlockedIds.toMutableSet()
        unlockedIds.add(newReward.id)

        with(sharedPreferences.edit()) {
            putString("trackerUnlockedIds", unlockedIds.joinToString("|"))
            apply()
        }

        return newReward
    }

    private fun updateLastKnownDate(dateString: String) {
        with(sharedPreferences.edit()) {
            putString("trackerLastKnownDate", dateString)
            apply()
        }
    }

    /**
     * The value defaults to true to mark an item done; resetTracker passes false to clear it.
     */
    fun updateProgressItem(progressItemType: ProgressItemType, value: Boolean = true) {

        when (progressItemType) {
            ProgressItemType.MORNING_BRUSH -> with(sharedPreferences.edit()) {
                putBoolean("trackerDidMorningBrush", value)
                // LiveData.setValue must be called on the main thread, so this method and
                // todayFormattedDate share that rule.
                _didMorningBrush.value = value
                apply()
            }

            ProgressItemType.EVENING_BRUSH -> with(sharedPreferences.edit()) {
                putBoolean("trackerDidEveningBrush", value)
                _didEveningBrush.value = value
                apply()
            }

            ProgressItemType.EVENING_FLOSS -> with(sharedPreferences.edit()) {
                putBoolean("trackerDidEveningFloss", value)
                _didEveningFloss.value = value
                apply()
            }
        }

    }
}
