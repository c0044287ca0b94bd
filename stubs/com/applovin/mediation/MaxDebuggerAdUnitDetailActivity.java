// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): its debugger screen of one ad unit; never opened here.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {}
