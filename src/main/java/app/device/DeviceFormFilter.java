/*
 * Provides small string-building helpers, labels the device's form factor from declared system
 * features, and acts as a discovery filter that rejects certain media renderers. The static
 * helpers share no state with the two interface methods, and detectFormFactor and willFilter read
 * only their argument and platform state, so no call order is required.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;

import java.io.File;

import formfactor.FormFactorProvider;

public final class DeviceFormFilter implements DiscoveryFilterable, FormFactorProvider.Detector {
    /**
     * Builds prefix, index, suffix, then size, with size last; for example index 2, size 5, prefix
     * "item" and suffix "/" gives "item2/5".
     */
    public static String buildIndexedKey(int index, int size, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        sb.append(suffix);
        sb.append(size);
        return sb.toString();
    }

    public static String appendFilePath(File file, String prefix) {
        return new StringBuilder(prefix).append(file).toString();
    }

    /**
     * The Fragment is appended through its toString, so a null fragment puts the text "null"
     * between the two strings.
     */
    public static String appendFragmentText(String str, Fragment input, String str2) {
        return new StringBuilder(str).append(input).append(str2).toString();
    }

    public static StringBuilder startStringBuilder(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }

    /**
     * Appends to the caller's own builder and returns its full text, so the builder keeps the
     * added characters afterwards.
     */
    public static String appendIntAndChar(StringBuilder sb, int index, char suffix) {
        sb.append(index);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder concatPair(String name, String text) {
        return new StringBuilder().append(name).append(text);
    }

    @Override
    public String detectFormFactor(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in a fixed order and the first match wins; a device declaring both the
        // television and watch features yields "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // The embedded feature is only queried on API level 26 or higher; below that, or when
        // nothing matches, the method falls through to the empty-string return.
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    // Filters out Samsung media renderers that are not Tizen-based.
    @Override
    public boolean willFilter(ServiceDescription serviceDescription) {
        String secondProductCap = serviceDescription.getSecondProductCap();
        String manufacturer = serviceDescription.getManufacturer();
        // True only when every condition holds: the filter equals the UPnP MediaRenderer:1 type
        // exactly, the manufacturer is non-empty and contains its token in any case, and the
        // second product capability is non-empty and lacks its token. A null or empty capability
        // keeps the device.
        if (serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1") && manufacturer != null && !manufacturer.isEmpty() && manufacturer.toUpperCase().contains("SAMSUNG") && secondProductCap != null && !secondProductCap.isEmpty() && !secondProductCap.toUpperCase().contains("TIZEN")) {
            return true;
        }

        return false;
    }
}
