/*
 * Dialog click listener that holds a web origin and its WebView geolocation permission callback,
 * and on each click passes both, with the dialog and button index, to Xb.b;
 * GeolocationOriginClickHandler is the twin that calls Xb.a.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeolocationOriginClickListener implements DialogInterface.OnClickListener {

    public final String origin;
    public final GeolocationPermissions.Callback permissionCallback;

    public GeolocationOriginClickListener(String str, GeolocationPermissions.Callback callback) {
        this.permissionCallback = callback;
        this.origin = str;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Xb.b(this.permissionCallback, this.origin, dialogInterface, i);
    }
}
