/*
 * Builds SlideshowPresentationViewModel from the arguments this factory captured, for use with
 * ViewModelProvider. The create method accepts only classes to which this view model can be
 * assigned and throws IllegalArgumentException for any other class.
 */
package com.norradex.slideshowpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SlideshowPresentationViewModelFactory(
    private val title: String,
    private val allowPhotoZoom: Boolean,
    private val shouldShowControls: Boolean,
    private val showPlayButton: Boolean,
    private val slides: List<SlideshowPresentationSlide>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Because the check uses isAssignableFrom, a request for a supertype, such as ViewModel
        // itself, also receives this view model.
        if (modelClass.java.isAssignableFrom(SlideshowPresentationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SlideshowPresentationViewModel(title, allowPhotoZoom, shouldShowControls, showPlayButton, slides) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
