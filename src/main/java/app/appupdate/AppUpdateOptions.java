/*
 * Names the update type a caller requests; newBuilder returns a builder with its two lowest flag
 * bits already set.
 */
package app.appupdate;

import androidx.annotation.NonNull;

public abstract class AppUpdateOptions {


    public abstract int getAppUpdateType();

    public abstract boolean isImmediate();


    @NonNull
    public static AppUpdateOptionsBuilder newBuilder() {
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        // Sets bits 1 and 2, so a flags value of 0 becomes 3.
        builder.flags = (byte) ((byte) (builder.flags | 1) | 2);
        return builder;
    }
    public static abstract class Builder {
    }
}
