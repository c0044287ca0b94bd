/*
 * Checks that both required option bits are set before building: bit 1 marks appUpdateType and bit
 * 2 marks allowAssetPackDeletion.
 */
package app.appupdate;

public final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder {

    public byte flags;

    /**
     * Creates a new {@link DefaultAppUpdateOptions} instance from the state of this builder.
     */
    public final DefaultAppUpdateOptions build() {
        // Example: flags 1 throws "Missing required properties: allowAssetPackDeletion", and flags
        // 0 lists both names.
        if (flags != 3) {
            StringBuilder missing = new StringBuilder();

            if ((flags & 1) == 0) {
                missing.append(" appUpdateType");
            }

            if ((flags & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }

            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new DefaultAppUpdateOptions();
    }
}
