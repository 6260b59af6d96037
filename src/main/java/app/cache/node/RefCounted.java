package app.cache.node;

import state.CountedState;

/**
 * Adjusts the reference count of a target; {@code kind} selects which type of target it is.
 */
public final class RefCounted {

    public final int kind;

    /** The counted target. */
    public final Object target;

    public RefCounted(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Increments the target's reference count. */
    public void retain() {
        // Kind 0 means the target is a Tracked; any other kind is cast to CountedState, and a
        // mismatched target causes a ClassCastException.
        switch (kind) {
            case 0 -> ((Tracked) target).refs++;
            default -> ((CountedState) target).refs++;
        }
    }

    /** Decrements the target's reference count. */
    public void release() {
        switch (kind) {
            // The count is neither checked nor clamped, so an extra release leaves it negative.
            case 0 -> ((Tracked) target).refs--;
            default -> ((CountedState) target).refs--;
        }
    }
}
