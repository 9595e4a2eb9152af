package com.norradex.slideshowpresentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun autoAdvanceSlide(pagerState: PagerState, isPlaying: MutableState<Boolean>) {
    // Wait briefly, then advance if the presentation is still playing
    delay(250L)
    // Re-checked after the delay so a pause during the wait cancels the advance.
    if (isPlaying.value) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
