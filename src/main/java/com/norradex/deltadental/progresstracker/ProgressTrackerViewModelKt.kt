@file:JvmName("ProgressTrackerViewModelKt")

package com.norradex.deltadental.progresstracker

/**
 * Stars needed before incrementStarCount reports that a reward can be unlocked.
 */
const val TRACKER_STARBANK_COUNT = 3
