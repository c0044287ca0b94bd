/*
 * Chooses one of three behaviours by the kind fixed at construction. Kind 0 unwraps an IntValue.
 * Kind 1 flattens a StreamParams into a fixed fourteen-slot list, running most fields through
 * AdUtils.convert with the EvalContext passed as the first argument. Any other kind hands both
 * arguments to BaseRcvAdapter.bind.
 */
package app.ads;

import remote.common.ui.BaseRcvAdapter;
import alignment.AlignmentKind;
import app.wrap.render.FlagSet;
import app.wrap.render.LongValue;
import collections.ArrayLists;
import kotlin.jvm.functions.Function2;
import state.EvalContext;
import units.ObjectDescriptor;
import values.IntValue;

public final class KindedBiFunctionTwo implements Function2 {

    public final int kind;

    public KindedBiFunctionTwo(int tag) {
        this.kind = tag;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0 -> {
                return (((Object) (((IntValue) second).value)));
            }
            case 1 -> {
                // Slot positions are fixed, so whatever reads this list depends on the order
                // below; adding or moving a slot shifts every later index.
                Object[] objectArray = new Object[14];
                // The time source is read once, at conversion time, so each invocation records a
                // new timestamp.
                objectArray[0] = AdUtils.convert(new LongValue(((StreamParams) second).timeSource.now()), AdUtils.KEY_LONG, ((EvalContext) first));
                objectArray[1] = AdUtils.convert(new ObjectDescriptor(((StreamParams) second).descriptorId), AdUtils.KEY_DESCRIPTOR, ((EvalContext) first));
                IntValue defaultValue = IntValue.DEFAULT;
                objectArray[2] = AdUtils.convert(((StreamParams) second).label, AdUtils.LABEL_CONVERTER, ((EvalContext) first));
                objectArray[3] = ((StreamParams) second).item;
                objectArray[4] = ((StreamParams) second).mimeType;
                // Slot 5 always holds the constant -1 instead of a converted field.
                objectArray[5] = -1;
                objectArray[6] = ((StreamParams) second).text;
                // The tag reuses the descriptor key used for descriptorId in slot 1, so both are
                // converted the same way.
                objectArray[7] = AdUtils.convert(new ObjectDescriptor(((StreamParams) second).tag), AdUtils.KEY_DESCRIPTOR, ((EvalContext) first));
                objectArray[8] = AdUtils.convert(((StreamParams) second).value, AdUtils.VALUE_CONVERTER, ((EvalContext) first));
                objectArray[9] = AdUtils.convert(((StreamParams) second).owner, AdUtils.OWNER_CONVERTER, ((EvalContext) first));
                AlignmentKind defaultAlignment = AlignmentKind.DEFAULT;
                objectArray[10] = AdUtils.convert(((StreamParams) second).metadata, AdUtils.METADATA_CONVERTER, ((EvalContext) first));
                // The byte size is wrapped as a LongValue and converted with the same key as the
                // timestamp in slot 0.
                objectArray[11] = AdUtils.convert(new LongValue(((StreamParams) second).sizeBytes), AdUtils.KEY_LONG, ((EvalContext) first));
                objectArray[12] = AdUtils.convert(((StreamParams) second).extra, AdUtils.EXTRA_CONVERTER, ((EvalContext) first));
                FlagSet emptyFlags = FlagSet.EMPTY;
                objectArray[13] = AdUtils.convert(((StreamParams) second).extraParams, AdUtils.EXTRA_PARAMS_CONVERTER, ((EvalContext) first));
                return ArrayLists.asList(objectArray);
            }
            default -> {
                return BaseRcvAdapter.bind((Object) first, (Object) second);
            }
        }
    }
}
