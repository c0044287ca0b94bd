package remote.model

/**
 * 空的占位view
 */
data class EmptyItem(
	val emptyText: String = "空白占位"
)
