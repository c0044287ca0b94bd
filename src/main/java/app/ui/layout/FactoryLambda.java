/*
 * Zero-argument factory whose result depends on kind: 0 builds a new CastSession2(0), 1 returns
 * AdManager.DEFAULT, and any other value returns StaticValues.DEFAULT.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function0;

import app.ads3.AdManager;
import defaults.StaticValues;

public final class FactoryLambda implements Function0 {
    public final int kind;

    public FactoryLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new CastSession2(0);
            case 1:
                return AdManager.DEFAULT;
            default:
                return StaticValues.DEFAULT;
        }
    }
}
