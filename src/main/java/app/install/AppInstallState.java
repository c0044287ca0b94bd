/*
 * Holds one immutable snapshot of an app update's install progress: status, bytes downloaded,
 * total bytes, error code and package name. A snapshot is built either directly or from an update
 * broadcast's extras through fromIntent, and each field is exposed through the InstallState
 * accessors. Equality and hashing cover all five fields, so two snapshots with the same values
 * compare equal even across different InstallState implementations.
 */
package app.install;

import android.content.Intent;

import app.dispatch.ToStringHelper;

import com.google.android.play.core.install.InstallState;

public final class AppInstallState extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public AppInstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // packageName is the only field that must be present; the numeric fields accept any value,
        // including 0.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    /**
     * Reads the install progress that an update broadcast carries in its extras; a missing number
     * reads as 0.
     */
    public static AppInstallState fromIntent(Intent intent) {
        // getStringExtra returns null when the package name extra is missing, so such an intent
        // makes the constructor throw a NullPointerException.
        return new AppInstallState(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallState) {
            InstallState state = (InstallState)o;
            if (this.installStatus == state.installStatus() && this.bytesDownloaded == state.bytesDownloaded() && this.totalBytesToDownload == state.totalBytesToDownload() && this.installErrorCode == state.installErrorCode() && this.packageName.equals(state.packageName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each long is folded into an int by XOR-ing its high and low 32 bits, so 1L<<32 folds to
        // 1. The fields are then mixed with the multiplier 1000003 in the same order that equals
        // checks them.
        return ((((status ^ 1000003) * 1000003 ^ (int)(downloaded ^ downloaded >>> 32)) * 1000003 ^ (int)(total ^ total >>> 32)) * 1000003 ^ this.installErrorCode) * 1000003 ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallState{installStatus=");
        builder.append(this.installStatus).append(", bytesDownloaded=").append(this.bytesDownloaded).append(", totalBytesToDownload=").append(this.totalBytesToDownload).append(", installErrorCode=").append(this.installErrorCode).append(", packageName=");
        return ToStringHelper.finish(builder, this.packageName, "}");
    }
}
