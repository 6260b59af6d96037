/*
 * Stores the click callback as a raw Function1; callers invoke onItemClick themselves.
 */
package recordlist;

import kotlin.jvm.functions.Function1;

/** Hands a clicked printed record to its listener. */
public final class RecordClickHolder {
    public final Function1 onItemClick;

    public RecordClickHolder(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }
}
