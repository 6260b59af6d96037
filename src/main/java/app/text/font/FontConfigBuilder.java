/*
 * Builds a GroupList of entries by running a callback against itself during construction. Each
 * addFont call appends one entry that wraps the given composable lambda in a BridgeFunction4 of id
 * 0.
 */
package app.text.font;

import androidx.fragment.app.u6e6u6d7u6e0;

/**
 * Collects the content entries registered through {@link #addFont}.
 */
public final class FontConfigBuilder {
    public final intervals.GroupList groups = new intervals.GroupList(3);

    public FontConfigBuilder(function.Callback callback) {
        // addFont calls made inside the callback fill groups before the constructor returns.
        callback.invoke(this);
    }

    public static void addFont(FontConfigBuilder fontConfigBuilder, String str, ui.dispatch.ComposableLambda composableLambda) {
        intervals.GroupList arrayList = fontConfigBuilder.groups;
        app.hook.dispatch.HookDispatcher hookDispatcher = new app.hook.dispatch.HookDispatcher(7, str);
        app.hook.HookAction hookAction = new app.hook.HookAction(18);
        BridgeFunction4 bridgeFunction42 = new BridgeFunction4(0, composableLambda);
        arrayList.getClass();
        // The entry's start is the count before this call, so the first entry starts at 0 and the
        // second at 1.
        int i = arrayList.count;
        ui.dispatch.ComposableLambda lambda = new ui.dispatch.ComposableLambda(-857469575, bridgeFunction42, true);
        u6e6u6d7u6e0 arrayPool = new u6e6u6d7u6e0(hookDispatcher, hookAction, lambda);
        lazylayout.GroupEntry groupEntryA = new lazylayout.GroupEntry(i, arrayPool);
        arrayList.count++;
        ((vectors.EntryList) arrayList.entries).add(groupEntryA);
    }
}
