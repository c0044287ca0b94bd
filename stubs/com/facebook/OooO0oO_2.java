// Stand-in for the Facebook SDK's Graph response (an analytics service, not served under these names).
package com.facebook;

public final class OooO0oO_2 {
}
