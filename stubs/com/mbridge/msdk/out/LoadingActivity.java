// Stand-in for the Mintegral SDK's loading screen (an ad network, not served here): no Mintegral ad is loaded, so nothing starts it.
package com.mbridge.msdk.out;

import android.app.Activity;

public class LoadingActivity extends Activity {
}
