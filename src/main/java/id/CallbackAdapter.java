/*
 * Adapts a no-argument Function0 to the one-argument Callback interface, and kind picks how the
 * argument is used and what is returned.
 */
package id;

import android.content.DialogInterface;

import gc.Callback;
import gc.Function0;

import n1.FloatConsumer;

import sb.Unit;

import v5.SupportDatabase;

public final class CallbackAdapter implements Callback {
    public final Function0 function;
    public final int kind;

    public CallbackAdapter(int i, Function0 function0) {
        this.kind = i;
        this.function = function0;
    }

    @Override // gc.Callback
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 only cast and ignore the argument; a wrong argument type fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                DialogInterface dialog = (DialogInterface) obj;
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                SupportDatabase database = (SupportDatabase) obj;
                return this.function.invoke();
            // Every kind other than 0 and 1 lands here: the function's result must be a Number,
            // and its float value is passed to the FloatConsumer argument.
            default:
                ((FloatConsumer) obj).accept(((Number) this.function.invoke()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
