// Stand-in for the Smaato SDK (an ad network, not served here): keeps the view delegates of its ad screens; none is shown here.
package com.smaato.sdk.core.mvvm.view;

public final class ViewDelegateStorage {
    private ViewDelegateStorage() {}
}
