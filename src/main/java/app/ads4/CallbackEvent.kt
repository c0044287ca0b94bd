package app.ads4

import ads.display.AdDisplayable

/** The dismissal of a shown ad, as told to the ad's listener. */
class CallbackEvent(val adID: String?, val ad: AdDisplayable)
