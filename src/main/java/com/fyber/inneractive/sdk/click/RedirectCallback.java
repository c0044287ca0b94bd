package com.fyber.inneractive.sdk.click;

import app.startup.StartupHandler;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.network.ResponseListener2;

import java.util.ArrayList;

/**
 * Takes the result of following a click's redirects. It either passes the final URL to the owner
 * or records the chain and reports an error.
 */
public final class RedirectCallback implements ResponseListener2 {
    /**
     * our owning composite.
     */
    public final ClickManager owner;
    /**
     * original URL we're handling.
     */
    public final String originalUrl;
    /**
     * the redirect source, one which caused the redirect.
     */
    public final String sourceId;

    /**
     * default constructor.
     *
     * @param owner       - our owning composite.
     * @param originalUrl - original URL we're handling.
     * @param sourceId    - the redirect source.
     */
    public RedirectCallback(ClickManager owner, String originalUrl, String sourceId) {
        this.owner = owner;
        this.originalUrl = originalUrl;
        this.sourceId = sourceId;
    }

    /**
     * callback with the result of following the redirects.
     *
     * @param o            - the redirect response. can be null.
     * @param exception    - can pass an exception. null if none.
     * @param cacheHitFlag - unused here.
     */
    @Override
    public final void onResponse(Object o, Exception exception, boolean cacheHitFlag) {
        /* always cast to what we should be getting. */
        RedirectResponse redirectResponse = (RedirectResponse) o;
        // The cast above runs first, so an object of the wrong type throws even when the owner is
        // finished. Responses that arrive after the owner has finished are dropped.
        if (owner.finished) {
            return;
        }
        /* something unexpected happened. notify and exit. */
        if (exception != null) {
            // The final URL is passed as null when following the redirects threw.
            ClickManager.onRedirectResolved(owner, null, originalUrl, sourceId, exception);
            return;
        }

        // A null response without an exception produces no callback and no error.
        if (redirectResponse != null) {
			/* we might have an internal redirect. we should only continue with the end of the chain, or original url if that's the only thing we have.  */
            String originalUrl = this.originalUrl;
            if (redirectResponse.urls.size() > 1) {
                // With more than one URL in the chain, the lookup key comes from the end of the
                // list instead of the constructor's URL.
                originalUrl = (String) StartupHandler.getFromEnd(1, redirectResponse.urls);
            }

            RedirectEntry entry = owner.findEntry(originalUrl);
            // A known entry that has not failed takes the failure path below, even when a final
            // URL exists.
            if ((entry == null || entry.status == RedirectStatus.FAILED) && !TextUtils.isEmpty(redirectResponse.finalUrl)) {
                /* this redirect is not known or is marked as failed, and there is a final url.
                 * record the other redirects of the chain and continue with the final url.
                 */
                for (String url : (ArrayList<String>) redirectResponse.urls) {
                    // The lookup URL itself is never added as a record.
                    if (!TextUtils.equals(url, originalUrl)) {
                        owner.redirects.add(new RedirectRecord(url, true, RedirectStatus.INTERNAL_REDIRECT, null));
                    }
                }
				ClickManager.onRedirectResolved(owner, redirectResponse.finalUrl, originalUrl, sourceId,
						null);
				return;
			}

			/* no usable final url.
			 * record the other redirects of the chain, or the url itself if nothing was recorded,
			 * and report the failure.
			 */
            for (String url : (ArrayList<String>) redirectResponse.urls) {
                if (!TextUtils.equals(url, originalUrl)) {
                    owner.redirects.add(new RedirectRecord(url, false, RedirectStatus.INTERNAL_REDIRECT, null));
                }
            }
            // This checks the whole list, including records added earlier. The fallback record is
            // added only when nothing at all was recorded, for example when the chain holds just
            // the lookup URL.
            if (owner.redirects.size() == 0) {
                owner.redirects.add(new RedirectRecord(originalUrl, false, RedirectStatus.INTERNAL_REDIRECT, null));
            }
            owner.reportError(ClickManager.createError(originalUrl, "followRedirects", "Invalid response"));
        }
    }
}
