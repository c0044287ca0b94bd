/*
 * Receives an int result through zza, boxes it as an Integer and forwards it to the wrapped zzp
 * through zzb.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzaz;
import com.google.android.gms.internal.play_billing.zzp;

public final class IntegerCallbackAdapter extends zzaz {
    public final zzp delegate;

    public IntegerCallbackAdapter(zzp delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(int value) {
        Integer integer = value;
        this.delegate.zzb(integer);
    }
}
