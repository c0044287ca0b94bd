/*
 * Adapts one Consumer to two actions on a shared beacon list, picked by the type code fixed at
 * construction: type 0 appends the accepted VastBeacon, and any other code passes the list and the
 * accepted Exception to InLineParser.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.InLineParser;

import java.util.List;

public final class BeaconListConsumer implements Consumer {

    public final int type;
    public final List beacons;

    public BeaconListConsumer(List beacons, int type) {
        this.type = type;
        this.beacons = beacons;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                beacons.add((VastBeacon) exception);
                break;
            default:
                InLineParser.OooO0Oo(beacons, (Exception) exception);
                break;
        }
    }
}
