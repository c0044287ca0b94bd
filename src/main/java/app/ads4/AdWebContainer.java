/*
 * Layout that holds an AdWebView inside a container RelativeLayout, along with a chrome client and
 * the last seen orientation, each exposed through a getter and setter. destroyWebView tears this
 * down in a fixed order: it detaches the web view from its container and the container from this
 * layout, then shuts the web view down and finally drops every remaining child.
 */
package app.ads4;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import kotlin.Unit;

public abstract class AdWebContainer extends RelativeLayout {
    public WebChromeClient webChromeClient;
    public Orientation lastOrientation;
    public AdWebView webView;
    public RelativeLayout webViewContainer;

    public AdWebContainer(Context context) {
        super(context);
    }

    public void destroyWebView() {
        Unit unit;
        AdWebView view = this.webView;
        if (view == null) {
            // With no web view, nothing is detached or destroyed, not even the container.
            Logger2.INSTANCE.log("Webview is null on destroyWebview", null);
            return;
        }
        RelativeLayout relativeLayout = this.webViewContainer;
        if (relativeLayout != null) {
            relativeLayout.removeView(view);
            removeView(relativeLayout);
            // Unit only marks that the container existed; a missing container is logged, and
            // teardown of the web view still goes on.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Logger2.INSTANCE.log("webViewContainer is null destroyWebview", null);
        }
        AdWebView currentView = this.webView;
        if (currentView != null) {
            // The page is blanked, then the view is paused, cleared and destroyed; destroy comes
            // last because a WebView must not be used after it.
            currentView.loadUrl("about:blank");
            currentView.onPause();
            currentView.removeAllViews();
            currentView.destroy();
        }
        // Clears any children of this layout that were not inside the container.
        removeAllViews();
    }

    public final RelativeLayout getWebViewContainer() {
        return this.webViewContainer;
    }

    public final void setWebViewContainer(RelativeLayout relativeLayout) {
        this.webViewContainer = relativeLayout;
    }

    public final Orientation getLastOrientation() {
        return this.lastOrientation;
    }

    public final void setLastOrientation(Orientation orientation) {
        this.lastOrientation = orientation;
    }

    public final AdWebView getWebView() {
        return this.webView;
    }

    public final void setWebView(AdWebView adWebView) {
        this.webView = adWebView;
    }

    public final WebChromeClient getWebChromeClient() {
        return this.webChromeClient;
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient2) {
        this.webChromeClient = webChromeClient2;
    }
}
