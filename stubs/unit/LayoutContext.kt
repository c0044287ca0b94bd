// Stand-in for the UI toolkit's density and direction a layout is made with.
package unit

class LayoutContext(val density: Density, val direction: LayoutDirection)
