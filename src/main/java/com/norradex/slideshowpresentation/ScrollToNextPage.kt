/*
 * Animates the pager one page forward, clamped so that on page 4 of 5 it stays at 4.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pagerState: PagerState) {
    val upper = pagerState.pageCount - 1
    val lower = 0
    val newPage = (pagerState.currentPage + 1).coerceIn(lower, upper)
    pagerState.animateScrollToPage(newPage)
}
