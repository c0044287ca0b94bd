// Stand-in for the ad SDK's network client that the url resolver is built with (its work is not called here).
package com.chartboost.sdk.impl;

public class ji {
}
