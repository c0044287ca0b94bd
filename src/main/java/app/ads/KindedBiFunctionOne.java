/*
 * Chooses one of three behaviours by the kind fixed at construction. Kind 0 gives the width and
 * height of a FormatParams as a two-element list. Kind 1 unpacks two floats from one long. Any
 * other kind reports ad revenue for an AdValue and a ResponseInfo and returns Unit.
 */
package app.ads;

import com.dalvevan.universal.remote.ui.GridItemFragment;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import listutil.ArrayLists;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import geometry.PackedFloats;
import app.style.FormatParams;

public final class KindedBiFunctionOne implements Function2 {

    public final int kind;

    public KindedBiFunctionOne(int tag) {
        this.kind = tag;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0 -> {
                Float[] floatArray = new Float[]{((FormatParams) second).width, ((FormatParams) second).height};
                return ArrayLists.asList(floatArray);
            }
            case 1 -> {
                PackedFloats rawFloats = (PackedFloats) second;
                // two packed NaN floats mark an unspecified value
                boolean isRaw = rawFloats == null ? false : PackedFloats.matchesMask(rawFloats.bits, 9205357640488583168L);
                // The high 32 bits become the first float and the low 32 bits the second; for
                // example, a long whose high half holds the raw bits of 1.0f puts 1.0 first.
                return (isRaw ? false : (ArrayLists.asList(new Float[]{Float.intBitsToFloat((int) (rawFloats.bits >> 32)), Float.intBitsToFloat((int) (rawFloats.bits & 4294967295L))})));
            }
            default -> {
                // Here the first argument is the AdValue and the second is the ResponseInfo, the
                // reverse of the roles the other kinds give their arguments.
                GridItemFragment.BannerViewHolder.reportAdRevenue((AdValue) first, (ResponseInfo) second);
                return Unit.INSTANCE;
            }
        }
    }
}
