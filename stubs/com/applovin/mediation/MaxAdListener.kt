// Stand-in for the AppLovin MAX ad listener (an ad SDK, not rebuilt): the listener type an ad reports to.
package com.applovin.mediation

interface MaxAdListener
