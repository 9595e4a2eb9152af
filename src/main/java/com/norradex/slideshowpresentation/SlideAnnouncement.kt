/*
 * Focus callback that, when built with shouldAnnounce true, announces the slide to accessibility
 * services. It runs on every invocation and ignores the focus state passed in. It builds an
 * announcement event whose text is "Slide changed, " followed by the slide's text.
 */
package com.norradex.slideshowpresentation

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.focus.FocusState

class SlideAnnouncement(
    private val shouldAnnounce: Boolean,
    private val slide: SlideshowPresentationSlide,
    private val context: Context
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (shouldAnnounce) {
            // Announce the slide's text to accessibility services
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            val announcement = "Slide changed, " + slide.text
            event.text.add(announcement)
            val accessibilityManager: AccessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // The event is only sent while accessibility is enabled; otherwise it is dropped.
            if (accessibilityManager.isEnabled) {
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
    }
}
