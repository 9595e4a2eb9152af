// Stand-in for com.microsoft.appcenter.AppCenter (App Center SDK, an Android AAR; its backend can't be
// reached from here). start() records which services were started; nothing is sent anywhere.
package com.microsoft.appcenter

import android.app.Application

object AppCenter {
    internal val startedServices = mutableSetOf<Class<*>>()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun start(application: Application, appSecret: String, vararg services: Class<*>) {
        startedServices.addAll(services)
    }
}
