// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): the SDK's internal messaging; no AppLovin SDK runs, so nobody subscribes.
package com.applovin.impl.communicator;

public final class MessagingServiceImpl {
    private MessagingServiceImpl() {}

    public static void OooO00o(CommunicatorMessageImpl message) {}
}
