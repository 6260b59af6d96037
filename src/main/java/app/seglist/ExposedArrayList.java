/*
 * ArrayList declares removeRange protected, and overriding it as public lets other code drop a
 * span of elements, fromIndex inclusive to toIndex exclusive, in one call.
 */
package app.seglist;

import java.util.ArrayList;

// Makes ArrayList.removeRange callable from outside.
public final class ExposedArrayList extends ArrayList {

    public ExposedArrayList() {}

    public ExposedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }

}
