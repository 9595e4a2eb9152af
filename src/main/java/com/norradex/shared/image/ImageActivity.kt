/*
 * Shows one drawable resource inside the shared scaffold, with an empty title. Every setting comes
 * from intent extras read once in onCreate and handed to ImageScreen; the navigation icon calls
 * onBackPressed.
 */
package com.norradex.shared.image

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.norradex.deltadental.R
import com.norradex.shared.SharedScaffold
import com.norradex.shared.ui.theme.DeltaDentalTheme

class ImageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the launching intent has no "resId" extra, the toothbrushes background drawable is
        // shown, and the background colour falls back to opaque black.
        val resId = intent.getIntExtra("resId", R.drawable.bg_toothbrushes)
        val backgroundColorArgb = intent.getIntExtra("backgroundColorArgb", Color.Black.toArgb())
        // Null when the extra is missing, and passed to ImageScreen unchanged.
        val contentDescription = intent.getStringExtra("contentDescription")

        setContent {
            DeltaDentalTheme {
                SharedScaffold(
                title = "",
                onNavigationIconClick = { onBackPressed() }
            ) {
                ImageScreen(
                    backgroundColor = Color(backgroundColorArgb),
                    imageRes = resId,
                    contentDescription = contentDescription
                )
            }
            }
        }
    }
}
