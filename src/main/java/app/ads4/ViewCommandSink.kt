package app.ads4

/** Where the SDK's view commands go; the application component hands one out. */
class ViewCommandSink
