package app.ads4

/** The request enricher the application component hands out. */
class EnricherHolder
