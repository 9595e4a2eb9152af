package com.norradex.slideshowpresentation

import androidx.constraintlayout.compose.ConstrainScope

object SlideshowPageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Pins the element to the parent's bottom-end corner; no top or start link is set.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
