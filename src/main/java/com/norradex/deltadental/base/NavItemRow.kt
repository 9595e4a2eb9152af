/*
 * Groups NavItem values into a single row; the list may be empty.
 */
package com.norradex.deltadental.base

data class NavItemRow(
    val items: List<NavItem>
)
