/*
 * A second singleton with the same body as HeadingSemantics: it marks the receiving node as a
 * heading.
 */
package com.norradex.deltadental.schedule

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HeadingSemanticsAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
