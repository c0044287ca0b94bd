package app.param;

import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function1;

import holder.ItemHolder;

import reduction.ListenerNode;

public final class ParamFunction implements Function {

    public final int mode;

    public ParamFunction(int mode) {
        this.mode = mode;
    }

    // Sets the field to value only while it is still null; returns false once another thread has set it.
    public static boolean setIfNullHolder(AtomicReferenceFieldUpdater updater, ItemHolder instance, Function1 value) {
        // Retries only while the field still reads null; any non-null value ends the loop with
        // false.
        do {
            if (updater.compareAndSet(instance, null, value)) {
                return true;
            }
        } while (updater.get(instance) == null);
        return false;
    }

    // Sets the field to value only while it is still null; returns false once another thread has set it.
    public static boolean setIfNullNode(AtomicReferenceFieldUpdater updater, ListenerNode instance, ListenerNode value) {
        // Retries only while the field still reads null; any non-null value ends the loop with
        // false.
        do {
            if (updater.compareAndSet(instance, null, value)) {
                return true;
            }
        } while (updater.get(instance) == null);
        return false;
    }

    @Override
    public Object apply_2(Object n) {
        // Mode 0 maps a Param to its name; every other mode goes to the default branch.
        switch (this.mode) {
            default: {
                return FunctionUtils.OooO0OO(n);
            }
            case 0: {
                return ((Param)n).getName();
            }
        }
    }
}
