/*
 * Lists the five display kinds a NavItem can take, CARD by default.
 */
package com.norradex.deltadental.base

enum class NavItemType {
    CARD, ROW, HEADER, IMAGE, VERSION
}
