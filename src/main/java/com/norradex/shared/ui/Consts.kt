package com.norradex.shared.ui

/**
 * Upper bound on content width, in dp.
 */
const val CONTENT_MAX_WIDTH = 640
