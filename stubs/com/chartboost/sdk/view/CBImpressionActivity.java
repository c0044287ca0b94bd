// Stand-in for the ad SDK's full-screen ad activity: a plain activity that the ad views are added to.
package com.chartboost.sdk.view;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
