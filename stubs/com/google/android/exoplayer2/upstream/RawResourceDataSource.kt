// Stand-in for com.google.android.exoplayer2.upstream.RawResourceDataSource (ExoPlayer, an Android AAR
// no registry reachable here serves): only the URI form of a raw resource, as the library writes it.
package com.google.android.exoplayer2.upstream

import android.net.Uri

class RawResourceDataSource private constructor() {
    companion object {
        const val RAW_RESOURCE_SCHEME = "rawresource"

        @JvmStatic
        fun buildRawResourceUri(rawResourceId: Int): Uri = Uri.parse("$RAW_RESOURCE_SCHEME:///$rawResourceId")
    }
}
