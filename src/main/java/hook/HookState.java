package hook;

import info.HookInfo;

/**
 * Per-member hook list; readers copy hooks while holding lock.
 */
public final class HookState {
    /**
     * lock the whole hook state
     */
    public final Object lock = new Object();

    /**
     * hook infos, guarded by lock
     */
    public HookInfo[] hooks = HookRegistry.EMPTY_HOOKS;
}
