// Stand-in for com.microsoft.appcenter.crashes.Crashes (App Center SDK, an Android AAR; its backend can't
// be reached from here). Only named as a service to AppCenter.start; crashes are reported nowhere.
package com.microsoft.appcenter.crashes

class Crashes private constructor()
