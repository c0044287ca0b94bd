package remote.model

import androidx.annotation.DrawableRes

/**
 * tab项
 */
data class TabItem(
	@param:DrawableRes
	val iconRes: Int,
	val name: String,
)
