/*
 * Holds the user's profile (name, four communication methods, calming methods, interests and five
 * sensory scores) as LiveData read from the default SharedPreferences at construction. Each update
 * method first writes the new value with apply(), then sets a new string or list on the matching
 * LiveData so observers see it. Calming methods and interests are free text, stored as one
 * "|"-joined string and split back on load, and the exposed lists are always sorted. Communication
 * flags and sensory scores are stored under keys that end in each item's id, so the ids in the
 * hard-coded lists must stay in step with those keys.
 */
package com.norradex.deltadental.profile

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.norradex.deltadental.R

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Declared first because property initializers run top to bottom and every later initializer
     * reads it.
     */
    private var sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication())
    /**
     * Holds null until updateName has saved a name.
     */
    private val _name: MutableLiveData<String?> = MutableLiveData(sharedPreferences.getString("profileName", null))
    val name: LiveData<String?>
        get() = _name

    /**
     * Every flag defaults to false, so with nothing saved all four methods show as disabled; id 3,
     * for example, reads "profileCommunicationMethod3".
     */
    private val _communicationMethods: MutableLiveData<List<ProfileCommunicationMethod>> =
        MutableLiveData(listOf(
            ProfileCommunicationMethod(1,
                "Gestures",
                "I use body language like a \"thumbs up\" sign or facial expressions to communicate.",
                R.drawable.ic_communication_gestures,
                sharedPreferences.getBoolean("profileCommunicationMethod1", false)),
            ProfileCommunicationMethod(2,
                "Short Phrases",
                "I speak with one or two words at a time to communicate.",
                R.drawable.ic_communication_short_phrases,
                sharedPreferences.getBoolean("profileCommunicationMethod2", false)),
            ProfileCommunicationMethod(3,
                "Pictures",
                "I point to or hand people pictures (on paper on on a tablet) to communicate.",
                R.drawable.ic_communication_pictures,
                sharedPreferences.getBoolean("profileCommunicationMethod3", false)),
            ProfileCommunicationMethod(4,
                "Full Sentences",
                "I speak in three or more words or full sentences to communicate.",
                R.drawable.ic_communication_full_sentences,
                sharedPreferences.getBoolean("profileCommunicationMethod4", false))
            ))

    val communicationMethods: LiveData<List<ProfileCommunicationMethod>>
        get() = _communicationMethods

    /**
     * A null or empty stored string gives an empty list, because splitting "" would yield one
     * empty entry. For example "Music|Breathing" splits and sorts to ["Breathing", "Music"].
     */
    private fun getSavedCalmingMethods(): List<String> {
        val savedCalmingMethodsEncoded = sharedPreferences.getString("profileCalmingMethods", null)

        val calmingMethods = if (!savedCalmingMethodsEncoded.isNullOrEmpty()) {
            savedCalmingMethodsEncoded.split("|")
        } else {
            emptyList()
        }
        return calmingMethods.sorted()
    }

    /**
     * This call sits after sharedPreferences in declaration order, so the preferences are ready
     * when it runs.
     */
    private val _calmingMethods: MutableLiveData<List<String>> = MutableLiveData(getSavedCalmingMethods())
    val calmingMethods: LiveData<List<String>>
        get() = _calmingMethods

    /**
     * Decodes interests the same way as calming methods, from the "profileInterests" key.
     */
    private fun getSavedInterests(): List<String> {
        val interestsEncoded = sharedPreferences.getString("profileInterests", null)
        val interests = if (!interestsEncoded.isNullOrEmpty()) {
            interestsEncoded.split("|")
        } else {
            emptyList()
        }
        return interests.sorted()
    }

    private val _interests: MutableLiveData<List<String>> = MutableLiveData(getSavedInterests())
    val interests: LiveData<List<String>>
        get() = _interests

    /**
     * Each score defaults to 0, which means no information, until updateSensoryPreference saves
     * one.
     */
    private val _sensoryPreferences = MutableLiveData(listOf(
        ProfileSensoryPreference(1,
            "Bright Light",
            "I may see:\n" +
                    "\u2022 A bright light the dentist uses to better see into my mouth.",
            R.drawable.ic_bright_lights,
            sharedPreferences.getInt("profileSensoryPreference1", 0)),
        ProfileSensoryPreference(2,
            "Smell",
            "I may smell:\n" +
                    "\u2022 A fresh smell like cleaning supplies.\n" +
                    "\u2022 A mint or toothpaste taste when the dentist cleans my teeth.",
            R.drawable.ic_smell,
            sharedPreferences.getInt("profileSensoryPreference2", 0)),
        ProfileSensoryPreference(3,
            "Sound",
            "I may hear:\n" +
                    "\u2022 The sound of the dental tools.\n" +
                    "\u2022 Other patients talking, laughing, or crying.\n" +
                    "\u2022 Music or a TV playing.",
            R.drawable.ic_sound,
            sharedPreferences.getInt("profileSensoryPreference3", 0)),
        ProfileSensoryPreference(4,
            "Taste",
            "I may taste:\n" +
                    "\u2022 A mint or other flavor of toothpaste.",
            R.drawable.ic_taste,
            sharedPreferences.getInt("profileSensoryPreference4", 0)),
        ProfileSensoryPreference(5,
            "Touch",
            "I may feel:\n" +
                    "\u2022 Dental tools touching my mouth and teeth.\n" +
                    "\u2022 A heavy vest of my chest to protect me from x-rays.",
            R.drawable.ic_touch,
            sharedPreferences.getInt("profileSensoryPreference5", 0))))

    val sensoryPreferences: LiveData<List<ProfileSensoryPreference>>
        get() = _sensoryPreferences

    fun updateName(newName: String) {
        // apply() queues the disk write and returns at once, so the LiveData changes without
        // waiting for it; setting value must happen on the main thread.
        sharedPreferences.edit().putString("profileName", newName).apply()
        _name.value = newName
    }

    /**
     * An id that matches no entry still writes its key, but the list comes out unchanged.
     */
    fun updateCommunicationMethod(id: Int, shouldEnable: Boolean) {
        sharedPreferences.edit().putBoolean("profileCommunicationMethod$id", shouldEnable).apply()
        // The !! relies on the list set at construction, which is never null. map builds a new
        // list and copy builds a new item, so the LiveData receives a fresh object.
        _communicationMethods.value = _communicationMethods.value!!.map {
            if (it.id == id) {
                it.copy(userEnabled = shouldEnable)
            } else {
                it
            }
        }
    }

    fun addCalmingMethod(newCalmingMethod: String) {
        // The set drops duplicates, so adding an entry that is already present leaves the list the
        // same but still rewrites preferences.
        val updatedCalmingMethods = _calmingMethods.value!!.toMutableSet()
        updatedCalmingMethods.add(newCalmingMethod)
        // Entries are stored in set order, not sorted order; sorting happens here on the LiveData
        // value and again on load.
        sharedPreferences.edit().putString("profileCalmingMethods", updatedCalmingMethods.joinToString("|")).apply()
        _calmingMethods.value = updatedCalmingMethods.toList().sorted()
    }

    /**
     * Removing an absent entry leaves the set unchanged. Removing the last entry stores "", which
     * loads back as an empty list.
     */
    fun removeCalmingMethod(calmingMethod: String) {
        val updatedCalmingMethods = _calmingMethods.value!!.toMutableSet()
        updatedCalmingMethods.remove(calmingMethod)
        sharedPreferences.edit().putString("profileCalmingMethods", updatedCalmingMethods.joinToString("|")).apply()
        _calmingMethods.value = updatedCalmingMethods.toList().sorted()
    }

    /**
     * Follows the same set, save and sort steps as addCalmingMethod, under the "profileInterests"
     * key.
     */
    fun addInterest(newInterest: String) {
        val updatedInterests = _interests.value!!.toMutableSet()
        updatedInterests.add(newInterest)
        sharedPreferences.edit().putString("profileInterests", updatedInterests.joinToString("|")).apply()
        _interests.value = updatedInterests.toList().sorted()
    }

    fun removeInterest(interest: String) {
        val updatedInterests = _interests.value!!.toMutableSet()
        updatedInterests.remove(interest)
        sharedPreferences.edit().putString("profileInterests", updatedInterests.joinToString("|")).apply()
        _interests.value = updatedInterests.toList().sorted()
    }

    /**
     * The score is saved and applied as given, with no range check; 0 reads back as no
     * information.
     */
    fun updateSensoryPreference(id: Int, score: Int) {
        sharedPreferences.edit().putInt("profileSensoryPreference$id", score).apply()
        _sensoryPreferences.value = _sensoryPreferences.value!!.map {
            if (it.id == id) {
                it.copy(userScore = score)
            } else {
                it
            }
        }
    }
}
