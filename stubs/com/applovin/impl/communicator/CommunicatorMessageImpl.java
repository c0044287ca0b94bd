// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a message of the SDK's internal messaging.
package com.applovin.impl.communicator;

public final class CommunicatorMessageImpl {
    private CommunicatorMessageImpl() {}
}
