/*
 * Maps route prefixes to enum entries, builds "prefix/value" strings and strips the prefix back
 * off.
 */
package com.norradex.deltadental

enum class AppRoute(val path: String) {
    SLIDESHOW_PRESENTATION("slideshowpresentation"),
    WEB("web"),
    WEB_BROWSER("webbrowser");

    companion object {
        fun format(route: AppRoute, value: String): String {
            return "${route.path}/${value}"
        }

        fun safeValueOf(value: String): AppRoute? {
            // Matches on path, not on the enum name, so "webbrowser" finds WEB_BROWSER and an
            // unknown string gives null.
            return values().firstOrNull { it.path == value }
        }
    }

    fun value(route: String): String {
        // For WEB, "web/home" yields "home"; a string without "web/" comes back unchanged.
        return route.substringAfter("$path/")
    }
}
