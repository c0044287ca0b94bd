// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): its debugger screen of waterfall segments; never opened here.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerWaterfallSegmentsActivity extends Activity {}
