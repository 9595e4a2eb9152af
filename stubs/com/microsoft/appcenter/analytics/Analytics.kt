// Stand-in for com.microsoft.appcenter.analytics.Analytics (App Center SDK, an Android AAR; its backend
// can't be reached from here). Events tracked once AppCenter started Analytics are kept in trackedEvents
// instead of being sent; before that they are dropped, as the real service does.
package com.microsoft.appcenter.analytics

import com.microsoft.appcenter.AppCenter
import java.util.concurrent.CopyOnWriteArrayList

class Analytics private constructor() {

    data class Event(val name: String, val properties: Map<String, String>)

    companion object {
        /** The events tracked so far, oldest first. */
        val trackedEvents: MutableList<Event> = CopyOnWriteArrayList()

        @JvmStatic
        fun trackEvent(name: String, properties: Map<String, String>) {
            if (Analytics::class.java in AppCenter.startedServices) {
                // Names and properties are kept whole here; App Center truncates and caps them.
                trackedEvents.add(Event(name, properties.toMap()))
            }
        }
    }
}
