package com.dalvevan.universal.remote.ui

/**
 * Values the screens hand to each other in extras.
 */
object Constant {
    /** Where the paywall was opened from, sent as OPEN_BILL_SOURCE. */
    object Source {
        const val CLOSE_SOURCE_SELECT_BRAND = "select_brand"
    }
}
