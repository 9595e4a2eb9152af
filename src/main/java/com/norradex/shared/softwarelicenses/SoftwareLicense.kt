/*
 * Plain value pairing a software component's name with its license text.
 */
package com.norradex.shared.softwarelicenses

data class SoftwareLicense(
    val name: String,
    val text: String
)
