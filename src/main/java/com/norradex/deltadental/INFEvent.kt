/*
 * Forwards named events with string properties to App Center Analytics; tapped is only an alias
 * for track.
 */
package com.norradex.deltadental

import com.microsoft.appcenter.analytics.Analytics

object INFEvent {
    fun track(eventName: String, properties: Map<String, String>) {
        Analytics.trackEvent(eventName, properties)
    }

    fun tapped(eventName: String, properties: Map<String, String>) = track(eventName, properties)
}
