// Stand-in for the Facebook SDK (not rebuilt here): the kinds of SDK log lines.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
