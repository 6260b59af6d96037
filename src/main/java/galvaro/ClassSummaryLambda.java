/*
 * Renders one of two parts of a class summary row, chosen by caseIndex. Case 0 shows a formatted
 * count of the class node's fields and methods, but only while the shared Boolean state reads
 * true. Any other index shows an expand or collapse icon, but only when the class has at least one
 * field or method. Both bodies read the same state object, so changing its value switches the
 * count text and the icon together on the next invocation.
 */
package galvaro;

import android.content.res.Resources;

import f2.u6e6u6d8u6eb;

import gc.u6e6u6d6u6df;

import java.util.Arrays;

import app.bridge.u6e6u6d7u6e8;

import me.galrizo.lite.R;

import app.config.ClassNode;

import n6.u6e6u6d7u6e4;

import app.dispatch.u6e6u6d7u6dc;
import app.dispatch.u6e6u6dau6e0;
import app.dispatch.u6e6u6dau6e2;
import app.dispatch.u6e6u6dau6e4;

import s0.u6e6u6d6u6dc;
import s0.u6e6u6d8u6e7;
import s0.u6e6u6dau6d9;

import sb.u6e6u6d7u6e5;

public final class ClassSummaryLambda implements u6e6u6d6u6df {
    /**
     * 0 selects the count text; every other value, negatives included, falls through to the icon
     * body.
     */
    public final int caseIndex;
    public final u6e6u6d8u6e7 stateFlow;
    public final ClassNode classNode;

    public ClassSummaryLambda(ClassNode classNode, u6e6u6d8u6e7 stateFlow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.classNode = classNode;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        u6e6u6d7u6e5 unit = u6e6u6d7u6e5.ۦۖ۫;
        u6e6u6dau6d9 stateFlow = this.stateFlow;
        ClassNode classNode = this.classNode;
        // caseIndex selects which composable body this instance renders
        switch (this.caseIndex) {
            case 0:
                {
                    u6e6u6d6u6dc composer2 = (u6e6u6d6u6dc) composer;
                    int intValue = ((Integer) changed).intValue();
                    // For changed = 2 the call gets 0 and false, and for 3 it gets 1 and true.
                    // When it returns false, the else arm makes a single composer call and nothing
                    // is drawn.
                    if (composer2.ۦۘۤ(1 & intValue, (intValue & 3) != 2)) {
                        // The state value must be a non-null Boolean, because unboxing null here
                        // throws NullPointerException.
                        if ((Boolean) stateFlow.getValue()) {
                            composer2.ۦۘۛ(-128499581);
                            // The two boxed counts fill the string's two format arguments, so 3
                            // fields and 5 methods give {3, 5}. Arrays.copyOf with length 2 yields
                            // an equal array.
                            Object[] objArr = {classNode.fields.size(), classNode.methods.size()};
                            u6e6u6dau6e4.ۦۖۨ(((Resources) composer2.ۦۖۤ(u6e6u6d8u6eb.ۦۖ۬))
                                    .getString(R.string.dex_browser_field_method_count, Arrays.copyOf(objArr, 2)),
                                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                    ((u6e6u6dau6e2) composer2.ۦۖۤ(u6e6u6dau6e0.ۦۖ۫)).ۦۖۚ, composer2, 0,
                                    0, 131070);
                        } else {
                            composer2.ۦۘۛ(-144530611);
                        }
                        // Both arms above call the same composer method with their own constant,
                        // and this single call after the if/else closes whichever arm ran.
                        composer2.ۦۖ۟(false);
                    } else {
                        composer2.ۦۘۨ();
                    }
                    return unit;
                }
            default:
                {
                    u6e6u6d6u6dc composer3 = (u6e6u6d6u6dc) composer;
                    int intValue2 = ((Integer) changed).intValue();
                    if (composer3.ۦۘۤ(intValue2 & 1, (intValue2 & 3) != 2)) {
                        // The toggle icon is only shown when the class has members
                        if (classNode.fields.isEmpty() && classNode.methods.isEmpty()) {
                            composer3.ۦۘۛ(-1493426037);
                        } else {
                            composer3.ۦۘۛ(-1476591332);
                            // The icon and its description come from two reads of the same state:
                            // true gives the first icon with "collapse", and false gives the
                            // second icon with "expand".
                            u6e6u6d7u6dc.ۦۖ۫(((Boolean) stateFlow.getValue()).booleanValue()
                                    ? u6e6u6d7u6e4.ۦۗ۫() : u6e6u6d7u6e8.ۦۗۥ(),
                                    ((Boolean) stateFlow.getValue()).booleanValue() ? "collapse" : "expand", null, 0L,
                                    composer3, 0, 12);
                        }
                        composer3.ۦۖ۟(false);
                    } else {
                        composer3.ۦۘۨ();
                    }
                    return unit;
                }
        }
    }
}
