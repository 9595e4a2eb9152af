/*
 * Keeps an ordered list of schedule item UUIDs and per-item checked flags in default
 * SharedPreferences, and exposes the list and an editing flag as LiveData. The list is stored as
 * one pipe-joined string, loaded when the model is built, seeded by setDefaultUuids and rewritten
 * by each moveScheduleItem. Checked flags sit under per-UUID keys and are read straight from
 * preferences.
 */
package com.norradex.deltadental.schedule

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

private const val PREFERENCES_PREFIX = "schedule"

class ScheduleViewModel(application: Application) : AndroidViewModel(application) {

    private var sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication())

    private val _isEditing = MutableLiveData(false)

    val isEditing: LiveData<Boolean>
        get() = _isEditing

    private val _itemUuids = MutableLiveData(getSavedItemUuids())

    val itemUuids: LiveData<List<String>>
        get() = _itemUuids

    fun setDefaultUuids(uuids: List<String>) {
        // Seeds the list only if none was ever saved; a saved empty string still counts, so
        // emptying the list never brings the defaults back.
        if (sharedPreferences.getString(preferenceKey("items"), null) == null) {
            val editor = sharedPreferences.edit()
            editor.putString(preferenceKey("items"), uuids.joinToString(separator = "|"))
            editor.apply()
            _itemUuids.postValue(uuids)
        }
    }

    fun addScheduleItem(name: String) {
        moveScheduleItem(name, 1)
    }

    fun moveScheduleItem(uuid: String, order: Int) {
        val uuids = _itemUuids.value!!.toMutableList()
        uuids.remove(uuid)
        // Order is 1-based: move(c, 1) on [a, b, c] gives [c, a, b]; an order of zero or less only
        // removes the item, and reinserting it clears its checked flag.
        if (order > 0) {
            checkScheduleItem(uuid, false)
            uuids.add(order - 1, uuid)
        }

        val editor = sharedPreferences.edit()
        editor.putString(preferenceKey("items"), uuids.joinToString(separator = "|"))
        editor.apply()

        _itemUuids.postValue(uuids.toList())
    }

    fun toggleEdit(shouldEdit: Boolean) {
        _isEditing.postValue(shouldEdit)
    }

    fun checkScheduleItem(uuid: String, shouldCheck: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(preferenceKey("checked", uuid), shouldCheck)
        editor.apply()
    }

    fun isScheduleItemChecked(uuid: String): Boolean {
        return sharedPreferences.getBoolean(preferenceKey("checked", uuid), false)
    }

    private fun getSavedItemUuids(): List<String> {
        val uuids = sharedPreferences.getString(preferenceKey("items"), null)

        // Without this check, splitting an empty string would yield one blank UUID.
        if (uuids == null || uuids.isEmpty()) return emptyList()
        return uuids.split("|")
    }

    /**
     * For example, ("checked", "abc") gives schedule/abc/checked.
     */
    private fun preferenceKey(key: String, uuid: String? = null): String {
        return if (uuid != null) {
            "${PREFERENCES_PREFIX}/$uuid/$key"
        } else {
            "${PREFERENCES_PREFIX}/$key"
        }
    }
}
