package app.channel;

import app.crashlytics.marker.DatabaseBuilder;
import app.crashlytics.marker.DatabaseStatement;

public final class ClearDataStatement extends DatabaseStatement {
    public final int kind;

    public ClearDataStatement(DatabaseBuilder databaseBuilder, int i) {
        super(databaseBuilder);
        this.kind = i;
    }

    @Override
    public final String query() {
        // kind 0 empties channels_data. Any other value deletes saved_device rows and needs
        // deviceId bound as the only parameter.
        switch (kind) {
            case 0:
                return "DELETE FROM channels_data";
            default:
                return "DELETE FROM saved_device WHERE deviceId = (?)";
        }
    }
}
