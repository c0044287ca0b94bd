package app.channel;

import app.crashlytics.marker.DatabaseBuilder;
import app.crashlytics.marker.DatabaseStatement;

public final class DeviceDataStatement extends DatabaseStatement {
    public final int kind;

    public DeviceDataStatement(DatabaseBuilder databaseBuilder, int i) {
        super(databaseBuilder);
        this.kind = i;
    }

    @Override
    public final String query() {
        // kind 0 needs one bound deviceId. Any other value needs three, bound in order:
        // displayName, lastUserActiveTime, deviceId.
        switch (kind) {
            case 0:
                return "DELETE FROM channels_data WHERE deviceId = (?)";
            default:
                return "UPDATE saved_device SET displayName = (?), lastUserActiveTime = (?) WHERE deviceId = (?)";
        }
    }
}
