package ads.listener;

import app.functional.RemoteSessionCrypto;

/**
 * Extends request listeners with a setter that takes a RemoteSessionCrypto.
 */
public interface AdLoadListener extends AdRequestListener {
    void setAdListener(RemoteSessionCrypto remoteSessionCrypto);
}
