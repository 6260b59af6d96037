package info;

/** One hook on a member: its hooker (a TypedWrapper). */
public final class HookInfo {
    public final Object hooker;

    public HookInfo(Object hooker) {
        this.hooker = hooker;
    }
}
