// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): a mediated network's adapter; no network is mediated here.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    /** How far a network's start got. */
    enum InitializationStatus {}
}
