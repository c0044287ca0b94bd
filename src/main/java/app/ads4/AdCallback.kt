package app.ads4

/** The controller an ad unit loader reports its loads to. */
interface AdCallback {
    /** A message for the controller; controllers that take none ignore it. */
    fun handle(value: String) {}
}
