// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a list adapter of the SDK's debugger screens; none is shown.
package com.applovin.impl;

public class e3 {
    public void notifyDataSetChanged() {}
}
