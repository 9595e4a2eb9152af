/*
 * Holds which pain-scale entry is selected, starting at index 0. The screen observes currentIndex
 * and calls selectIndex, which sets the value without any range check.
 */
package com.norradex.deltadental.painscale

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PainScaleViewModel(application: Application)
    : AndroidViewModel(application) {
        private val _currentIndex = MutableLiveData(0)
        val currentIndex: LiveData<Int>
                get() = _currentIndex

        fun selectIndex(newIndex: Int) {
            _currentIndex.value = newIndex
        }
}
