/*
 * Bundles one learning topic's text and image with its tips, scales and slides; only tools may be
 * omitted, defaulting to an empty list.
 */
package com.norradex.deltadental.learn

import com.norradex.slideshowpresentation.SlideshowPresentationSlide

data class LearnItem(
    val id: Int,
    val name: String,
    val text: String,
    val drawableId: Int,
    val quickTips: List<QuickTip>,
    val sensoryScales: List<SensoryScale>,
    val tools: List<Tool> = listOf(),
    val slides: ArrayList<SlideshowPresentationSlide>
)
