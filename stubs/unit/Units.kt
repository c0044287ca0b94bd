// Stand-in for the UI toolkit's density and layout direction.
package unit

class Density(val density: Float, val fontScale: Float)

enum class LayoutDirection { Ltr, Rtl }
