/*
 * Lists five colour bands, in declared order, for pain-scale levels.
 */
package com.norradex.deltadental.painscale

enum class PainScoreColor {
    GREEN, BLUE, YELLOW, ORANGE, RED
}
