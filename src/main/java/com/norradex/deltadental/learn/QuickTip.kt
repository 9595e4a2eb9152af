/*
 * Holds a tip's name and description, which QuickTipText renders together.
 */
package com.norradex.deltadental.learn

data class QuickTip(val name: String, val description: String)
