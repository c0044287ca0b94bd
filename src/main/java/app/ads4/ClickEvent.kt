package app.ads4

import ads.display.AdDisplayable

/** An ad's click, as the ad listener gets it. */
class ClickEvent(val adID: String? = null, val ad: AdDisplayable? = null)
