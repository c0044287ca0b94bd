package app.channel;

import app.crashlytics.marker.DatabaseBuilder;
import app.crashlytics.marker.DatabaseStatement;

public final class UpdateCollectStatement extends DatabaseStatement {
    public UpdateCollectStatement(DatabaseBuilder databaseBuilder) {
        super(databaseBuilder);
    }

    @Override
    public final String query() {
        // Bind order is isCollect, collectTime, deviceId, channelId; only rows matching both ids
        // change.
        return "UPDATE channels_data SET isCollect = (?), collectTime = (?) WHERE deviceId = (?) AND channelId = (?)";
    }
}
