// Stand-in for the UI toolkit's mutable float rectangle.
package geometry

class Bounds(var left: Float, var top: Float, var right: Float, var bottom: Float)
