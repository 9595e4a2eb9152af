package com.norradex.deltadental.progresstracker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Label content for the close control, defined once at file level and reused instead of rebuilt on
 * each composition.
 */
private val backButtonTextContent: @Composable RowScope.() -> Unit = { Text("Close") }
