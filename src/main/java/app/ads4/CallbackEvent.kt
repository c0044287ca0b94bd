package app.ads4

import ads.display.AdDisplayable

/** A reward earned by watching an ad, as told to the ad's listener. */
class CallbackEvent(val adID: String?, val ad: AdDisplayable, val reward: Int)
