package app.ads4

/** The controller an ad unit loader reports its loads to. */
interface AdCallback
