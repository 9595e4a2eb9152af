package com.norradex.shared

import androidx.compose.runtime.Composable

/**
 * Holds one composable lambda created once, so the same instance is reused across recompositions.
 */
object ComposableSingletons {
  internal val lambda1: @Composable () -> Unit = {
      ToggleControl(0, listOf("Foo", "Bar", "Baz")) {}
  }
}
