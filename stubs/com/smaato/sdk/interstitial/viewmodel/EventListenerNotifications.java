// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato interstitial is shown, so there is nothing to notify.
package com.smaato.sdk.interstitial.viewmodel;

import java.util.function.Consumer;

public final class EventListenerNotifications {
    private EventListenerNotifications() {}

    public static void OooOOO(EventListenerNotifications notifications, Consumer<?> consumer) {}

    public static void OooOOO0(EventListenerNotifications notifications, com.smaato.sdk.interstitial.EventListener listener) {}

    public static void OooOO0O(EventListenerNotifications notifications, com.smaato.sdk.interstitial.EventListener listener) {}

    public static void OooOOOO(EventListenerNotifications notifications, com.smaato.sdk.interstitial.EventListener listener) {}

    public static void OooO(EventListenerNotifications notifications, com.smaato.sdk.interstitial.EventListener listener) {}

    public static void notifyListener(EventListenerNotifications notifications, com.smaato.sdk.interstitial.EventListener listener) {}

    public static void OooO0o(EventListenerNotifications notifications, Object event) {}
}
