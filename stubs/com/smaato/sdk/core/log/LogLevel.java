// Stand-in for the Smaato SDK (an ad network, not served here): its log levels, lowest first.
package com.smaato.sdk.core.log;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
