/*
 * Holds composable lambdas as plain values, so callers can pass them wherever a `@Composable () ->
 * Unit` slot is expected.
 */
package com.norradex.shared.image

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norradex.deltadental.R

// Shared composable contents used by the image screen: zoom button icons and a sample screen.
internal object ImageScreenComposables {
  /**
   * Both zoom icons are fixed at 24dp and tinted white.
   */
  val zoomInIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_zoom_in), "Zoom In", modifier = Modifier.size(24.dp), tint = Color.White)
  }

  val zoomOutIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_zoom_out), "Zoom Out", modifier = Modifier.size(24.dp), tint = Color.White)
  }

  /**
   * Renders ImageScreen with a magenta background and the toothbrushes drawable, leaving
   * contentDescription at ImageScreen's own default.
   */
  val sampleImageScreen: @Composable () -> Unit = {
    ImageScreen(backgroundColor = Color.Magenta, imageRes = R.drawable.bg_toothbrushes)
  }
}
