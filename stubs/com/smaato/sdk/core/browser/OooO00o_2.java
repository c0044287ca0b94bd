// Stand-in for the Smaato SDK (an ad network, not served here): what its in-app browser reports to; no browser opens here.
package com.smaato.sdk.core.browser;

public interface OooO00o_2 {}
