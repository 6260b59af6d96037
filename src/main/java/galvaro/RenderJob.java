/*
 * Runs one of two composition bodies, chosen by which constructor built the job. A NodeSpec job
 * (kind 0) checks with the composer whether anything changed. If so, it sizes a node from index,
 * emits provider, state, hash, flag and resolved-size entries inside a group, and binds the spec
 * with key. Otherwise it skips the group. A Function2 job (kind 1) forwards key, index and the
 * body to NodeBinder. Every path returns Unit.
 */
package galvaro;

import layout.ComposableFactory;
import layout.ComposableSpec;

import layout.ComposeConstants;
import layout.ComposeUtilsKt;

import function.Function2;

import widget.CacheNode;
import widget.NodeBinder;

import runtime.ComposeEmitterKt;
import runtime.Composer;

import core.Unit;

import app.util.ComposeEventKeys;
import app.util.LocalsHolder;
import app.util.SlotTable;

import ui.ContentDefaults;
import ui.LayoutPolicy;
import ui.Measurable;

import ui.dispatch.ComposerState;

import content.NodeSpec;

public final class RenderJob implements Function2 {
    // Selects the body run by invoke: 0 builds the node, 1 delegates to NodeBinder
    public final int kind;
    public final int index;
    public final Object target;
    public final long key;

    /**
     * Builds a kind 1 job that keeps the body as target; the last argument is ignored.
     */
    public RenderJob(long l, int i, Function2 body, int unused) {
        this.kind = 1;
        this.key = l;
        this.index = i;
        this.target = body;
    }

    /**
     * Builds a kind 0 job whose target is the NodeSpec bound during composition.
     */
    public RenderJob(int i, NodeSpec spec, long l) {
        this.kind = 0;
        this.index = i;
        this.target = spec;
        this.key = l;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                NodeSpec spec = (NodeSpec) this.target;
                Composer composer = (Composer) o;
                int changed = ((Integer) o1).intValue();
                // Only the low two bits of changed matter here: a value of 2 in those bits makes
                // isStatic false, and any other value makes it true.
                boolean isStatic = (changed & 3) != 2;
                if (composer.changedSince(changed & 1, isStatic)) {
                    // Size grows by 16 per index, so index 3 gives 48.0f.
                    float size = this.index * 16;
                    Measurable footprint = ComposeUtilsKt.requiredSize(LayoutPolicy.DEFAULT, size, 0.0f, 0.0f, 14);
                    ComposableSpec provider = ComposableFactory.create(ComposeConstants.ROOT, ContentDefaults.DEFAULT_PADDING, composer, 0);
                    int hash = Long.hashCode(composer.compositionId);
                    ComposerState state = composer.getCurrentState();
                    Measurable resolved = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(footprint, composer);
                    LocalsHolder locals = LocalsHolder.INSTANCE;
                    locals.getClass();
                    SlotTable referent = ComposeEventKeys.DEFAULT;
                    // The group must be opened before the entries are emitted; when inserting, the
                    // default slot table is placed into it, otherwise the composer skips to the
                    // group's end.
                    composer.startGroup();
                    if (composer.inserting) {
                        composer.insertInto(referent);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    ComposeEmitterKt.emit(ComposeEventKeys.KEY_A, provider, composer);
                    ComposeEmitterKt.emit(ComposeEventKeys.KEY_B, state, composer);
                    ComposeEmitterKt.emitKeyed(composer, hash, ComposeEventKeys.KEY_C);
                    ComposeEmitterKt.emitFlag(composer, ComposeEventKeys.KEY_D);
                    ComposeEmitterKt.emit(ComposeEventKeys.KEY_E, resolved, composer);
                    // Binding happens only after all entries are emitted, passing key so the node
                    // is tied to this job.
                    CacheNode.bind(spec, null, null, this.key, composer, 48, 4);
                    composer.setSkipping(true);
                } else {
                    // When nothing changed, the whole group is skipped and no entries are emitted.
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2 body = (Function2) this.target;
                Composer composer2 = (Composer) o;
                int unused = ((Integer) o1).intValue();
                // The key always comes from the fixed slot 49, so the second invoke argument has
                // no effect on this path.
                int slotIndex = 49;
                int hash2 = ComposeEmitterKt.computeKey(slotIndex);
                NodeBinder.bind(this.key, this.index, body, composer2, hash2);
                return Unit.INSTANCE;
            }
        }
    }
}
