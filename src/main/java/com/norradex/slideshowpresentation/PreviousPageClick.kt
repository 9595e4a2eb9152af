/*
 * Click handler that launches a coroutine in the given scope to animate the pager one page back.
 */
package com.norradex.slideshowpresentation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scrollToPreviousPage(pagerState)
        }
    }
}
