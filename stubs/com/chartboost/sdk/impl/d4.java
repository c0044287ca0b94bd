// Stand-in for the ad SDK's error thrown when it is started without an application.
package com.chartboost.sdk.impl;

public class d4 extends RuntimeException {
    public d4() {
        super("Missing application");
    }
}
