/*
 * Describes the three ad formats. Each format records its name, the endpoint kinds used to request
 * and to show it, and two opposite flags taken from bit value 8 of a constructor int. Each
 * subclass exposes one shared constant. Equality and hashing depend only on the subclass, never on
 * the field values.
 */
package app.ads4;


public abstract class AdType {
    public final String name;
    public final EndpointRepository.RequestKind requestType;
    public final EndpointRepository.RequestKind showType;
    public final boolean autoRefresh;
    public final boolean manualOnly;

    public AdType(String str, EndpointRepository.RequestKind requestKind, EndpointRepository.RequestKind requestKind2, int i) {
        // Automatic only when bit value 8 is clear. Banner passes 16, and 16 & 8 = 0, so it
        // auto-refreshes. Interstitial passes 24, and 24 & 8 = 8, so it does not. Rewarded passes
        // 8, which gives the same result as Interstitial. No other bits are read.
        boolean automatic = (i & 8) == 0;
        this.name = str;
        this.requestType = requestKind;
        this.showType = requestKind2;
        this.autoRefresh = automatic;
        // XOR with true makes manualOnly the exact negation of autoRefresh, so exactly one of the
        // two is set.
        this.manualOnly = true ^ automatic;
    }

    public static final class Banner extends AdType {
        public static final Banner BANNER = new Banner("Banner", EndpointRepository.RequestKind.BANNER_GET, EndpointRepository.RequestKind.BANNER_SHOW, 16);

        public Banner(String str, EndpointRepository.RequestKind requestKind, EndpointRepository.RequestKind requestKind2, int i) {
            super(str, requestKind, requestKind2, i);
        }

        /**
         * Any Banner equals any other Banner, even one built with another name or other endpoint
         * kinds. This agrees with the fixed hashCode below.
         */
        @Override
        public final boolean equals(Object any) {
            if (this == any) {
                return true;
            }
            if (!(any instanceof Banner)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant per subclass keeps hashing consistent with the class-only equals.
            return 312973325;
        }

        @Override
        public final String toString() {
            return "Banner";
        }
    }

    public static final class Interstitial2 extends AdType {
        /**
         * 24 has bit value 8 set, so interstitials are manual-only and do not auto-refresh.
         */
        public static final Interstitial2 INTERSTITIAL = new Interstitial2("Interstitial", EndpointRepository.RequestKind.INTERSTITIAL_GET, EndpointRepository.RequestKind.INTERSTITIAL_SHOW, 24);

        public Interstitial2(String str, EndpointRepository.RequestKind requestKind, EndpointRepository.RequestKind requestKind2, int i) {
            super(str, requestKind, requestKind2, i);
        }

        @Override
        public final boolean equals(Object any) {
            if (this == any) {
                return true;
            }
            if (!(any instanceof Interstitial2)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 743805773;
        }

        @Override
        public final String toString() {
            return "Interstitial";
        }
    }

    public static final class Rewarded extends AdType {
        /**
         * Flag 8 sets bit value 8, so rewarded ads are manual-only, like interstitials.
         */
        public static final Rewarded REWARDED = new Rewarded("Rewarded", EndpointRepository.RequestKind.REWARDED_GET, EndpointRepository.RequestKind.REWARDED_SHOW, 8);

        public Rewarded(String str, EndpointRepository.RequestKind requestKind, EndpointRepository.RequestKind requestKind2, int i) {
            super(str, requestKind, requestKind2, i);
        }

        @Override
        public final boolean equals(Object any) {
            if (this == any) {
                return true;
            }
            if (!(any instanceof Rewarded)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1735897263;
        }

        @Override
        public final String toString() {
            return "Rewarded";
        }
    }
}
