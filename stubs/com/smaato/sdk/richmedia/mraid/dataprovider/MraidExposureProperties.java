// Stand-in for the Smaato SDK (an ad network, not served here): an MRAID ad's exposure values.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidExposureProperties {}
