/*
 * Fills scaffold slots for the DEX browser screen. Each constructor fixes kind and stores its
 * arguments in shared untyped fields, which invoke casts back according to kind. Kind 0 gives
 * AppScaffold three keyed lambdas built from the root package node, a RenderJob of expanded
 * version, list state and flattened version, and the item renderer. Kind 1 forwards host, title,
 * back measurable and language key to ScaffoldLayout.layout.
 */
package galvaro;

import ui.dispatch.ComposableLambdaKt;

import layout.ComposeUtilsKt;
import layout.SlotContent;

import functions.Function2;

import measure.Measurable;
import measure.Size;

import material.AppScaffold;
import material.ScaffoldLayout;

import app.config.PackageNode;

import runtime.ComposeFunction;
import runtime.ComposeSlotsKt;
import runtime.Composer;

import core.Unit;

import scaffold.ListState;
import scaffold.ScaffoldHost;

/**
 * Scaffold body of the DEX browser screen. {@code kind} 0 shows the package tree in an
 * {@link AppScaffold}; 1 renders {@link ScaffoldLayout#layout}.
 */
public final class ScaffoldContent implements Function2 {
    public final int kind;
    /**
     * Holds the root package node for kind 0 or the host for kind 1. Likewise, detail holds the
     * ListState or the title, and extra holds the item renderer or the back measurable.
     */
    public final Object source;
    public final int key;
    public final Object detail;
    /**
     * Holds the flattened version for kind 0 and the language key for kind 1.
     */
    public final long seed;
    public final Object extra;

    public ScaffoldContent(ScaffoldHost host, String title, Measurable onBack, long languageKey, int switchKey) {
        kind = 1;
        source = host;
        detail = title;
        extra = onBack;
        seed = languageKey;
        key = switchKey;
    }

    public ScaffoldContent(PackageNode root, int expandedVersion, ListState state, long flattenedVersion, ComposeFunction renderItem) {
        kind = 0;
        source = root;
        key = expandedVersion;
        detail = state;
        seed = flattenedVersion;
        extra = renderItem;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Each slot lambda uses a fixed key, and the tree is stretched to the full
                    // width.
                    AppScaffold.show(ComposableLambdaKt.composableLambda(-949048426, new SlotContent(7, (PackageNode) source), composer), ComposeUtilsKt.fillMaxWidth(Size.INSTANCE, 0.0F, 2, 1), null, ComposableLambdaKt.composableLambda(1366016154, new RenderJob(key, (ListState) detail, seed), composer), ComposableLambdaKt.composableLambda(1944782299, new SlotContent(8, (ComposeFunction) extra), composer), null, 0.0F, 0.0F, composer, 221238, 460);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // key | 1 sets bit 0 of the stored switch key before it becomes the changed mask,
                // so switchKey = 6 gives 7.
                ScaffoldLayout.layout((ScaffoldHost) source, (String) detail, (Measurable) extra, seed, composer2, ComposeSlotsKt.changedMask(key | 1));
                return Unit.INSTANCE;
        }
    }
}
