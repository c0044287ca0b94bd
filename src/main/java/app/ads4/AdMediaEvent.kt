package app.ads4

import ads.display.AdDisplayable

/** An ad's dismissal or readiness, as told to its listener. */
class AdMediaEvent(val ad: AdDisplayable)
