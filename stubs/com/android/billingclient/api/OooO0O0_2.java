// Stand-in for the Play billing library's client implementation under its obfuscated name (not served under this name); the served BillingClient does the real work.
package com.android.billingclient.api;

public final class OooO0O0_2 {
}
