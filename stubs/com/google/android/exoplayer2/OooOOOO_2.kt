// Stand-in for an ExoPlayer internal (R8-renamed, not served under this name): a player state record handed to listener events.
package com.google.android.exoplayer2

class OooOOOO_2
