// Stand-in for one scored ad of an AdBatch (R8-merged, absent from the tree).
package ranking;

public final class AdItem {
    private AdItem(float score) {
        this.ad = new Ad(score);
    }

    public final Ad ad;

    public static final class Ad {
        public final Metrics metrics;

        Ad(float score) {
            this.metrics = new Metrics(score);
        }
    }

    public static final class Metrics {
        private final float score;

        Metrics(float score) {
            this.score = score;
        }

        public float getScore() {
            return score;
        }
    }
}
