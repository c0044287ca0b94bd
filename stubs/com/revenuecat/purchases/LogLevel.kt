// Stand-in for RevenueCat's log levels (a billing service, not rebuilt).
package com.revenuecat.purchases

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
