/*
 * Holds a sample ToggleControl call with three labels and an empty trailing lambda.
 */
package com.norradex.shared

import androidx.compose.runtime.Composable

object ToggleControlComposables {
  internal val sampleToggleControl: @Composable () -> Unit = {
      ToggleControl(0, listOf("Foo", "Bar", "Baz")) {}
  }
}
