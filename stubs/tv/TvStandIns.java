// Starts every stand-in TV of this folder on this machine (README: "TV stand-ins"). The app finds them when its
// ssdp.address setting points at 127.0.0.1.
package tv;

import java.util.ArrayList;
import java.util.List;

public final class TvStandIns {
    private TvStandIns() {
    }

    /** The stand-in TVs, each on its own loopback address. */
    public static List<StandInTv> all() {
        List<StandInTv> tvs = new ArrayList<>();
        tvs.add(new WebOsTv());
        tvs.add(new NetCastTv());
        tvs.add(new VizioTv());
        tvs.add(new AppleTv());
        tvs.add(new DlnaRendererTv());
        tvs.add(new RokuTv());
        tvs.add(new FireTv());
        tvs.add(new FireTvMirrorReceiver());
        tvs.add(new TizenTv());
        tvs.add(new BraviaTv());
        tvs.add(new AndroidTv());
        tvs.add(new HisenseTv());
        tvs.add(new SamsungLegacyTv());
        return tvs;
    }

    /** Starts the given TVs and an SSDP responder for them on the given port; returns the responder. */
    public static SsdpResponder start(int ssdpPort, List<StandInTv> tvs) throws Exception {
        SsdpResponder ssdp = new SsdpResponder(ssdpPort);
        for (StandInTv tv : tvs) {
            tv.start();
            ssdp.add(tv);
            System.out.println("started " + tv.getClass().getSimpleName() + " on " + tv.address());
        }
        return ssdp;
    }

    public static void main(String[] args) throws Exception {
        start(1900, all());
        Thread.currentThread().join();
    }
}
