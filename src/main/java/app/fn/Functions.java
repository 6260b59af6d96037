/*
 * Builds a fixed table of shared function objects at class load time and offers one helper for
 * running them. Most FunctionPair fields join an IndexedOp with a PairSelector. The u6e6u6d7u6e0
 * fields take an op, the constant 6, and either a PairSelector or a SwitchFunction. applyNonNull
 * runs an Applier's scoped form and maps a null input or a null result to Boolean.FALSE.
 */
package app.fn;

import androidx.fragment.app.u6e6u6d7u6e0;
import app.bridge.SwitchFunction;
import app.editor.ops.EditorOpFunction;
import app.saveable.Applier;
import app.saveable.Context2;

public abstract class Functions {
    /**
     * The op code and the selector code are separate numberings; keyOp, for example, uses op 18
     * with selector 14. Across all fields and the static block, IndexedOp codes 0 to 25 and
     * PairSelector codes 0 to 21 each appear exactly once.
     */
    public static final FunctionPair keyOp = new FunctionPair(new IndexedOp(18), new PairSelector(14));
    public static final FunctionPair pair10 = new FunctionPair(new IndexedOp(10), new PairSelector(7));
    public static final FunctionPair pair12 = new FunctionPair(new IndexedOp(12), new PairSelector(8));
    public static final FunctionPair pair13 = new FunctionPair(new IndexedOp(13), new PairSelector(9));
    public static final FunctionPair pair19 = new FunctionPair(new IndexedOp(19), new PairSelector(15));
    public static final FunctionPair pair20 = new FunctionPair(new IndexedOp(20), new PairSelector(17));
    public static final FunctionPair pair5 = new FunctionPair(new IndexedOp(5), new PairSelector(0));
    public static final FunctionPair pair6 = new FunctionPair(new IndexedOp(6), new PairSelector(2));
    public static final FunctionPair pair7 = new FunctionPair(new IndexedOp(7), new PairSelector(3));
    /**
     * Editor entries use EditorOpFunction codes 26 to 29. SwitchFunction codes 21 to 29 are each
     * used once in this class, counting the static block.
     */
    public static final u6e6u6d7u6e0 editor26 = new u6e6u6d7u6e0(new EditorOpFunction(26), 6, new SwitchFunction(23));
    public static final u6e6u6d7u6e0 editor27 = new u6e6u6d7u6e0(new EditorOpFunction(27), 6, new SwitchFunction(24));
    public static final u6e6u6d7u6e0 editor28 = new u6e6u6d7u6e0(new EditorOpFunction(28), 6, new SwitchFunction(25));
    public static final u6e6u6d7u6e0 editor29 = new u6e6u6d7u6e0(new EditorOpFunction(29), 6, new SwitchFunction(26));
    public static final u6e6u6d7u6e0 indexed0 = new u6e6u6d7u6e0(new IndexedOp(0), 6, new PairSelector(1));
    public static final u6e6u6d7u6e0 indexed1 = new u6e6u6d7u6e0(new IndexedOp(1), 6, new SwitchFunction(27));
    public static final u6e6u6d7u6e0 indexed11 = new u6e6u6d7u6e0(new IndexedOp(11), 6, new PairSelector(12));
    public static final u6e6u6d7u6e0 indexed14 = new u6e6u6d7u6e0(new IndexedOp(14), 6, new PairSelector(16));
    public static final u6e6u6d7u6e0 indexed15 = new u6e6u6d7u6e0(new IndexedOp(15), 6, new PairSelector(10));
    public static final u6e6u6d7u6e0 indexed16 = new u6e6u6d7u6e0(new IndexedOp(16), 6, new PairSelector(11));
    public static final u6e6u6d7u6e0 indexed17 = new u6e6u6d7u6e0(new IndexedOp(17), 6, new PairSelector(13));
    public static final u6e6u6d7u6e0 indexed2 = new u6e6u6d7u6e0(new IndexedOp(2), 6, new PairSelector(4));
    public static final u6e6u6d7u6e0 indexed21 = new u6e6u6d7u6e0(new IndexedOp(21), 6, new PairSelector(18));
    public static final u6e6u6d7u6e0 indexed22 = new u6e6u6d7u6e0(new IndexedOp(22), 6, new PairSelector(20));
    public static final u6e6u6d7u6e0 indexed23 = new u6e6u6d7u6e0(new IndexedOp(23), 6, new PairSelector(19));
    public static final u6e6u6d7u6e0 indexed24 = new u6e6u6d7u6e0(new IndexedOp(24), 6, new PairSelector(21));
    public static final u6e6u6d7u6e0 indexed25 = new u6e6u6d7u6e0(new IndexedOp(25), 6, new SwitchFunction(21));
    public static final u6e6u6d7u6e0 indexed4 = new u6e6u6d7u6e0(new IndexedOp(4), 6, new SwitchFunction(29));
    public static final u6e6u6d7u6e0 indexed8 = new u6e6u6d7u6e0(new IndexedOp(8), 6, new PairSelector(5));
    public static final u6e6u6d7u6e0 indexed9 = new u6e6u6d7u6e0(new IndexedOp(9), 6, new PairSelector(6));
    /**
     * Unlike the other pairs, this one reuses the static SupplementInfo.value and Lookup.value
     * objects instead of creating new coded ones.
     */
    public static final FunctionPair valuePair = new FunctionPair(SupplementInfo.value, Lookup.value);

    static {
        // Built but never stored.
        new u6e6u6d7u6e0(new EditorOpFunction(25), 6, new SwitchFunction(22));
        new u6e6u6d7u6e0(new IndexedOp(3), 6, new SwitchFunction(28));
    }

    /**
     * Calls block.applyTo(scope, from) only when from is non-null. A null from returns FALSE
     * without invoking block, and a result of "x" is returned unchanged.
     */
    public static final Object applyNonNull(Object from, Applier block, Context2 scope) {
        if (from != null) {
            Object it = block.applyTo(scope, from);
            if (it != null) {
                return it;
            }
        }
        // Both a null from and a null applier result end here, so callers cannot tell them apart
        // from a real FALSE result.
        return Boolean.FALSE;
    }
}
