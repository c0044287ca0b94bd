package action

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollConfiguration

/** The library's default overscroll look (its default glow colour and draw padding). */
@OptIn(ExperimentalFoundationApi::class)
fun defaultOverscrollConfiguration(): OverscrollConfiguration = OverscrollConfiguration()
