/*
 * Constraint block pinning a composable's bottom and end edges to its parent's bottom-end corner.
 */
package com.norradex.slideshowpresentation

import androidx.constraintlayout.compose.ConstrainScope

object SlideshowPageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
