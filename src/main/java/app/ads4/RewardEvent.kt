package app.ads4

import ads.display.AdDisplayable

/** A rewarded ad's reward, as the ad listener gets it. */
class RewardEvent(val adID: String?, val ad: AdDisplayable, val reward: Int)
