/*
 * Reusable semantics block that marks whichever node it is applied to as a heading for
 * accessibility services.
 */
package com.norradex.deltadental.schedule

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
