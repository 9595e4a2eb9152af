/*
 * Describes one navigation entry; every field is optional, and type defaults to CARD.
 */
package com.norradex.deltadental.base

data class NavItem(
    val route: String? = null,
    val title: String? = null,
    val titleStringResId: Int? = null,
    val drawableResId: Int? =null,
    val type: NavItemType = NavItemType.CARD
)
