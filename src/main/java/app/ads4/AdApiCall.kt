package app.ads4

import ads.display.AdDisplayable

/** The ad an API callback is about, with the id of its ad unit once one is known. */
class AdApiCall(val adID: String?, val ad: AdDisplayable)
