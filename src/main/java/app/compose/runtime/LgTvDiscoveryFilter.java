/*
 * Gathers several small callbacks and string helpers in one class with no state. As a discovery
 * filter it rejects media renderer devices whose model name matches a fixed name but whose
 * description lacks a fixed marker. As a version source it reports the app's minimum SDK. As a
 * component creator it returns the shared executor singleton, and as a continuation it completes
 * with null. The static helpers trim or build strings.
 */
package app.compose.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import components.ComponentCreator;
import components.DependencyContainer;
import components.TypedKey;
import executors.ExecutorSingleton;
import versioning.FirebaseRemoteConfigInfo;

public final class LgTvDiscoveryFilter implements DiscoveryFilterable, FirebaseRemoteConfigInfo.VersionSource, ComponentCreator, SuccessContinuation {

    @Override
    public String getMinSdkVersion(Context context) {
        // A null ApplicationInfo gives an empty string instead of a number.
        ApplicationInfo info = context.getApplicationInfo();
        return  info != null? String.valueOf(info.minSdkVersion) :  "";
    }

    @Override
    public Object createResult(DependencyContainer request) {
        TypedKey<ScheduledExecutorService> executor = ExecutorsRegistrar.OooO00o;
        // The same ExecutorSingleton.INSTANCE is returned whatever the request holds.
        return ExecutorSingleton.INSTANCE;
    }

    @Override
    public Task then(Object result) {
        com.google.firebase.remoteconfig.internal.OooO0OO_2.OooO00o_2 configResult = (com.google.firebase.remoteconfig.internal.OooO0OO_2.OooO00o_2) result;
        // A result of the wrong type fails the cast with ClassCastException; otherwise the
        // continuation succeeds with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public boolean willFilter(ServiceDescription device) {
        // Only devices with the media renderer service filter are checked further, and a false
        // return keeps the device. equals throws NullPointerException if the service filter is
        // null.
        if (!device.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")) {
            return false;
        }
        final String modelName = device.getModelName();
        final String modelDescription = device.getModelDescription();
        if (modelName != null && modelName.toUpperCase(Locale.US).equals("LG TV") && modelDescription != null) {
            if ( !modelDescription.toUpperCase(Locale.US).contains("WEBOS")) {
                //we won't want LG manufactured TVs that are not webOS. This will filter out those devices
                return true;
            }
        }
        return false;
    }

    public static String trimString(int endOffset, int startIndex, String value) {
        // Removes startIndex characters from the front and endOffset characters from the back:
        // "abcdef" with start 1 and end 2 gives "bcd". It throws StringIndexOutOfBoundsException
        // when the two cuts overlap.
        return value.substring(startIndex, value.length() - endOffset);
    }

    public static String concatWithInt(int number, String prefix, String suffix) {
        // Prefix "id=", number 7 and suffix ";" give "id=7;".
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static StringBuilder builderWith(int capacity, String text) {
        // capacity only presizes the builder; longer text is still appended in full.
        return new StringBuilder(capacity).append(text);
    }

    /**
     * Writes into the caller's builder, so the builder keeps the added text after the string is
     * returned.
     */
    public static String appendIntAndString(int number, String text, StringBuilder builder) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static void appendLongTo(StringBuilder builder, String prefix, long duration, String suffix) {
        builder.append(prefix);
        builder.append(duration);
        builder.append(suffix);
    }
}
