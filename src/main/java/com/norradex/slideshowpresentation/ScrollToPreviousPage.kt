/*
 * Animates the pager one page back, clamped at zero, so from page 0 it targets 0, not -1.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState) {
    val upper = pagerState.pageCount - 1
    val lower = 0
    val toPreviousPage = (pagerState.currentPage - 1).coerceIn(lower, upper)
    pagerState.animateScrollToPage(toPreviousPage)
}
