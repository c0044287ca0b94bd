/*
 * Runs JavaScript in a WebView to call methods on a page-side omidBridge object. callBridgeMethod
 * turns the method name and its arguments into a single guarded script. When the caller is not on
 * the looper of the view's handler, the script is posted to that handler; otherwise it runs at
 * once through evaluateScript. evaluateScript ignores a null view or an empty script, and falls
 * back to a javascript: URL when evaluateJavascript throws IllegalStateException.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.tasks.DispatchRunnable;

public final class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public static void evaluateScript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        try {
            // The null callback discards the script's result.
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            webView.loadUrl("javascript: " + script);
        }
    }

    /**
     * Calls [method] on window.omidBridge with [methodArguments].
     * These are stored as JS code snippet and evaluated on webView's thread.
     */
    public final void callBridgeMethod(WebView webView, String method, Object... methodArguments) {
        if (webView == null) {
            return;
        }
        StringBuilder jsString = new StringBuilder(128);
        jsString.append("if(window.omidBridge!==undefined){");
        jsString.append("omidBridge").append(".").append(method).append("(");
        // Without this check, trimming the last character would remove the opening parenthesis
        // from a call with no arguments.
        if (methodArguments.length > 0) {
            // Write all the parameters
            for (Object argument : methodArguments) {
                String part;
                if (argument == null) {
                    jsString.append("null");
                } else if (!(argument instanceof String)) {
                    jsString.append(argument);
                } else {
                    part = argument.toString();
                    // Strings starting with "{" are written as-is so that they act as object
                    // literals; other strings are wrapped in double quotes. Example: ("a", 3,
                    // null) becomes setState("a",3,null) for a method named setState.
                    if (!part.startsWith("{")) {
                        jsString.append('\"').append(part).append('\"');
                    } else {
                        jsString.append(part);
                    }
                }
                jsString.append(",");
            }
            jsString.setLength(jsString.length() - 1); // Delete the last comma at the end
        }
        jsString.append(")}");
        String script = jsString.toString();
        Handler webViewHandler = webView.getHandler();
        // A view with no handler yet takes the direct path.
        if (webViewHandler != null && Looper.myLooper() != webViewHandler.getLooper()) {
            webViewHandler.post(new DispatchRunnable(1, this, webView, script));
        } else {
            evaluateScript(webView, script);
        }
    }
}
