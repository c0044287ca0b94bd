package app.ads4;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each getter returns one shared dependency. Go by the declared return type; for example,
 * getHttpClient yields a DeviceMetrics.
 */
public interface ComponentProvider {
    EmptyHolder2 getBuildInfo();
    Scheduler getNetworkInfo();
    DeviceTypeDetector getAdRequestFactory();
    OmSdkScriptReader getStorage();
    ContentResolver getContentResolver();
    Context getContext();
    Application getApplication();
    SharedPreferences getSecurePreferences();
    SharedPreferences getPreferences();
    DeviceMetrics getHttpClient();
    Base64Wrapper getAssetLoader();
    SessionFilter getEventTracker();
}
