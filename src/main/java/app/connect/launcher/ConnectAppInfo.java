package app.connect.launcher;

import com.connectsdk.core.AppInfo;

/**
 * Connect App Info object
 */
public final class ConnectAppInfo extends AppInfo {

}
