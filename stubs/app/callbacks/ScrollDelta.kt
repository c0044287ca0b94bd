// Stand-in for the UI toolkit's scroll delta (R8-merged internals, not public): the distance a scroll moved along its axis.
package app.callbacks

class ScrollDelta(@JvmField val packedValue: Float)
