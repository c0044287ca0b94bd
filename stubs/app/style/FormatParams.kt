// Stand-in for a UI toolkit's text transform record (R8-merged internals, not public): a horizontal scale and skew.
package app.style

class FormatParams(@JvmField val width: Float, @JvmField val height: Float)
