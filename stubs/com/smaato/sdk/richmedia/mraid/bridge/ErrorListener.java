// Stand-in for the Smaato SDK (an ad network, not served here): told the errors of a rich-media ad's JavaScript bridge; none is shown here.
package com.smaato.sdk.richmedia.mraid.bridge;

public interface ErrorListener {}
