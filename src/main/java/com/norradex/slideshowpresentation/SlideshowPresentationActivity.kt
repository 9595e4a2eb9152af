/*
 * Hosts a slideshow whose title, options and slides come from the launching intent's extras, read
 * once by the view model factory. Inside the shared scaffold, an optional background drawable from
 * the view model is drawn faded and grey, and the slideshow screen composable is then placed over
 * it.
 */
package com.norradex.slideshowpresentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.norradex.shared.SharedScaffold
import com.norradex.shared.ui.theme.DeltaDentalTheme

/*
 * Shows a slideshow of the slides passed in the intent extras
 * */
class SlideshowPresentationActivity : ComponentActivity() {

    /**
     * The factory block runs only when this activity has no view model yet; after a rotation the
     * retained instance is reused and the extras are not read again.
     */
    private val slideshowPresentationViewModel by viewModels<SlideshowPresentationViewModel> {
        val title = intent.getStringExtra("title") ?: ""
        // Missing boolean extras default to true, so each option stays on unless the caller turns
        // it off.
        val allowPhotoZoom = intent.getBooleanExtra("allowPhotoZoom", true)
        val showControls = intent.getBooleanExtra("showControls", true)
        val showPlayButton = intent.getBooleanExtra("showPlayButton", true)
        // Unlike the other extras, slides has no fallback: the launching intent must supply a
        // serializable list under this key.
        val slides = intent.getSerializableExtra("slides") as ArrayList<SlideshowPresentationSlide>

        SlideshowPresentationViewModelFactory(
            title,
            allowPhotoZoom,
            showControls,
            showPlayButton,
            slides
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DeltaDentalTheme {
                SharedScaffold(
                    title = slideshowPresentationViewModel.title,
                    onNavigationIconClick = { finish() }
                ) {
                    // Greyscale, faded background image behind the slideshow
                    slideshowPresentationViewModel.backgroundDrawableRes?.let {
                        // The colour matrix sets each output channel to the average of red, green
                        // and blue, so a pure red pixel (255, 0, 0) becomes about (84, 84, 84),
                        // while alpha passes through unchanged.
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillHeight,
                            alpha = 0.2f,
                            colorFilter = ColorFilter.colorMatrix(
                                ColorMatrix(
                                    floatArrayOf(
                                        0.33f, 0.33f, 0.33f, 0f, 0f,
                                        0.33f, 0.33f, 0.33f, 0f, 0f,
                                        0.33f, 0.33f, 0.33f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            )
                        )
                    }

                    SlideshowPresentationActivityScreen(slideshowPresentationViewModel)
                }
            }
        }
    }
}
