/*
 * Runnable with two jobs selected by variant. Variant 0 treats the context as a
 * RemoteCenterActivity and rebuilds Glide's network loading: it takes the default X509 trust
 * manager and wraps it in a TLS SSLContext. It then builds an OkHttpClient with that socket
 * factory plus a RequestInterceptor and replaces Glide's GlideUrl loader with an OkHttp one. Any
 * other variant hands the context to InstallReferrerUploader.dispatchCampaignReceiver. A failure
 * at any stage of the Glide path ends the run and leaves Glide's existing loader in place.
 */
package app.ui.callbacks;

import android.content.Context;

import com.dalvevan.universal.remote.ui.RemoteCenterActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import app.trust.RequestInterceptor;
import remote.market.google.InstallReferrerUploader;

public final class SecureGlideSetupRunnable implements Runnable {
    /**
     * 0 selects the Glide setup; every other value selects the referrer dispatch.
     */
    public final int variant;
    public final Context context;

    public SecureGlideSetupRunnable(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the default trust anchors. The
     * first X509TrustManager among its managers is returned, or null when there is none.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    @Override
    public final void run() {
        SSLSocketFactory sSLSocketFactory;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                // The cast runs before any try block, so a context of another type throws
                // ClassCastException out of run.
                RemoteCenterActivity remoteCenterActivity = (RemoteCenterActivity) context;
                X509TrustManager trustManager = null;
                try {
                    try {
                        trustManager = defaultTrustManager();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each stage returns early when the one before it produced null, so Glide is
                    // touched only after the trust manager, socket factory and interceptor all
                    // exist.
                    if (trustManager != null) {
                        // Build a TLS socket factory and hand it to Glide's OkHttp loader
                        try {
                            SSLContext sSLContext = SSLContext.getInstance("TLS");
                            X509TrustManager trustManager2 = trustManager;
                            if (trustManager2 != null) {
                                // Only the default trust manager is installed, so server
                                // certificates are checked the same way as with the platform
                                // default.
                                sSLContext.init(null, (TrustManager[]) new X509TrustManager[]{trustManager2}, new SecureRandom());
                                sSLSocketFactory = sSLContext.getSocketFactory();
                            } else {
                                sSLSocketFactory = null;
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            sSLSocketFactory = null;
                        }
                        if (sSLSocketFactory != null) {
                            RequestInterceptor requestInterceptor = null;
                            try {
                                requestInterceptor = new RequestInterceptor();
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                            if (requestInterceptor != null) {
                                // Glide.get returns the process-wide Glide instance, so the
                                // replacement affects every later GlideUrl load, not just this
                                // activity's.
                                Registry registry = Glide.get(remoteCenterActivity).getRegistry();
                                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                                // OkHttp takes the trust manager alongside the socket factory;
                                // both come from the same default trust manager built above.
                                httpClientBuilder.sslSocketFactory(sSLSocketFactory, trustManager);
                                httpClientBuilder.addInterceptor(requestInterceptor);
                                OkHttpClient httpClient = httpClientBuilder.build();
                                // Glide's URL loads go through this client from now on.
                                registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(httpClient));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    // Any other exception in this path, such as one from the Glide registry, is
                    // swallowed without logging.
                    return;
                }
            default:
                // Replays the stored install referrer to the campaign receiver.
                InstallReferrerUploader.INSTANCE.dispatchCampaignReceiver(context);
                return;
        }
    }
}
