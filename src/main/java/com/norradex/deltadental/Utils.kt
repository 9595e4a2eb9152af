/*
 * Helpers for UI code: posting work to the main thread, speaking text at once, and launching the
 * image, slideshow and website screens. Each launcher packs its settings as intent extras, so the
 * key strings here must match what each target activity reads.
 */
package com.norradex.deltadental

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.norradex.shared.WebsiteActivity
import com.norradex.shared.image.ImageActivity
import com.norradex.slideshowpresentation.SlideshowPresentationActivity
import com.norradex.slideshowpresentation.SlideshowPresentationSlide

fun infDispatchMain(delay: Long = 0L, function: () -> Unit) {
    // A Handler on the main looper runs the function on the UI thread even when called from a
    // background thread. With a delay of 0 it still waits until the current message has finished.
    Handler(Looper.getMainLooper()).postDelayed({
        function()
    }, delay)
}

fun TextToSpeech.speakNow(text: String) {
    // QUEUE_FLUSH drops anything still being spoken or queued. The utterance id comes from the
    // engine's hash code, so every call on the same engine shares one id.
    speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode().toString())
}

fun startImageActivity(
    context: Context,
    @DrawableRes
    drawableResId: Int,
    backgroundColor: Color = Color.Black,
    contentDescription: String? = null
) {
    with(
        Intent(
            context,
            ImageActivity::class.java
        )
    ) {
        // The colour is sent as an ARGB int, since Compose Color cannot be put into an intent
        // directly.
        putExtra(
            "backgroundColorArgb",
            backgroundColor.toArgb()
        )

        putExtra(
            "resId",
            drawableResId
        )

        putExtra(
            "contentDescription",
            contentDescription
        )

        context.startActivity(this)
    }
}

fun startSlideshowPresentationActivity(
    context: Context,
    title: String,
    slides: ArrayList<SlideshowPresentationSlide>,
    allowPhotoZoom: Boolean = true,
    showControls: Boolean = true,
    showPlayButton: Boolean = true
) {
    with(
        Intent(
            context,
            SlideshowPresentationActivity::class.java
        )
    ) {
        putExtra("title", title)
        putExtra("slides", slides)

        putExtra(
            "allowPhotoZoom",
            allowPhotoZoom
        )

        putExtra(
            "showControls",
            showControls
        )

        putExtra(
            "showPlayButton",
            showPlayButton
        )

        context.startActivity(this)
    }
}

fun startWebsiteActivity(
    context: Context,
    url: String,
    openInBrowser: Boolean = false
) {
    with(
        if (openInBrowser) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        } else {
            Intent(
                context,
                WebsiteActivity::class.java
            ).apply {
                putExtra("url", url)
            }
        }
    ) {
        context.startActivity(this)
    }
}
