// Stand-in for the AirPlay mirror engine's session state code, as StatusListener.onStateChanged reports it.
package app.tasks3

class AdPlacementState(val code: Int)
