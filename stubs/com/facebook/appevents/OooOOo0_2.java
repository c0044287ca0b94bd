// Stand-in for the Facebook SDK's settings listener of its app-event features (an analytics service, not served under these names): waits for app settings that are never fetched here.
package com.facebook.appevents;

public final class OooOOo0_2 {
}
