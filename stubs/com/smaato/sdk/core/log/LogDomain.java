// Stand-in for the Smaato SDK (an ad network, not served here): the area a log line belongs to.
package com.smaato.sdk.core.log;

public enum LogDomain { ADMOB }
