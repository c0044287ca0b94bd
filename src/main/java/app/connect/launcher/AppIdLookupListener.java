/*
 * Looks up an app by name in a list of AppRecord entries and reports the first match as an AppInfo
 * carrying its id and name. If the list is null or has no match, an error with code 0 is posted to
 * the same listener.
 */
package app.connect.launcher;

import appdata.AppRecord;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

@SuppressWarnings("unchecked")
public final class AppIdLookupListener implements ResponseListener {

    public final String appName;
    public final AppListContext listener;

    public AppIdLookupListener(String name, AppListContext listener2) {
        appName = name;
        listener = listener2;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError(listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        List<AppRecord> appRecords = (List<AppRecord>) object;
        // The listener field is assigned to a Launcher.AppInfoListener variable, so AppListContext
        // is usable as one.
        Launcher.AppInfoListener appInfoListener = listener;

        if (appRecords != null) {
            for (AppRecord appRecord : appRecords) {
                // The comparison ignores case, so the name "myapp" matches a record named "MyApp".
                // Records are checked in list order.
                if (appName.equalsIgnoreCase(appRecord.name)) {
                    AppInfo appInfo = new ConnectAppInfo();
                    appInfo.setId(appRecord.id);
                    appInfo.setName(appRecord.name);
                    Util.postSuccess(appInfoListener, appInfo);
                    // The return makes the first matching record win, and it keeps the no-match
                    // error below from also being posted.
                    return;
                }
            }

            // If the loop ends without a match, this error is posted. A null list takes the else
            // branch and gets the same code and message.
            Util.postError(
                    appInfoListener,
                    new ServiceCommandError(0,
                            "Unable to find the App with id", null));
        } else {
            Util.postError(appInfoListener,
                    new ServiceCommandError(0,
                            "Unable to find the App with id", null));
        }
    }
}
