package app.ads4

/** The view an impression is shown in. */
interface ImpressionView {
    fun setVisible(visible: Boolean)
}
