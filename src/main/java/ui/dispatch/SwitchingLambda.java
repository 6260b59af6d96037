/*
 * Packs one of several deferred composable calls into a single two-argument function object. Each
 * constructor stores its arguments in three generic slots plus an int and fixes kind. invoke casts
 * the slots back to the types that kind expects, treats its first argument as the Composer,
 * ignores the second and always returns Unit.
 */
package ui.dispatch;

import app.config.ClassNode;
import app.text.font.Emitter;
import galvaro.PackageTreeKt;
import scheduler.MapWrapper;
import scheduler.Scheduler;
import render.EmitterHelper;
import render.ResultHolder;
import kotlin.jvm.functions.Function2;
import me.ApkLoader;
import runtime.Composer;
import runtime.ComposeEmitterKt;
import kotlin.Unit;

public final class SwitchingLambda implements Function2 {
    // selects which call invoke() forwards to
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int position;

    /**
     * kind is taken from the last argument, so this form serves the cases that read the third slot
     * as a MapWrapper or a ResultHolder.
     */
    public SwitchingLambda(Scheduler scheduler, Object baseTarget, ComposableLambda content, int flags, int index) {
        this.kind = index;
        this.third = scheduler;
        this.second = baseTarget;
        this.first = content;
        this.position = flags;
    }

    /**
     * kind is fixed at 4, so the trailing index argument is ignored; any kind without its own case
     * falls through to the default branch.
     */
    public SwitchingLambda(ClassNode classNode, int lineNumber, ApkLoader loader, String currentClassFqn, int index) {
        this.kind = 4;
        this.first = classNode;
        this.position = lineNumber;
        this.second = loader;
        this.third = currentClassFqn;
    }

    /**
     * kind is fixed at 2 and the last int is ignored; position here carries an id instead of
     * flags.
     */
    public SwitchingLambda(Emitter emitter, Object funId, int id, Object state, int i) {
        this.kind = 2;
        this.first = emitter;
        this.second = funId;
        this.position = id;
        this.third = state;
    }

    /**
     * kind 0 takes its flags in position, and invoke passes them through updateChangedFlags.
     */
    public SwitchingLambda(ComposableLambda actualBlock, Object block, Object placeholders, int flags) {
        this.kind = 0;
        this.first = actualBlock;
        this.second = block;
        this.third = placeholders;
        this.position = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposableLambda composableLambda = (ComposableLambda) this.first;
                Composer composer = (Composer) obj;
                // Here updateChangedFlags is applied to position first and the lowest bit is set
                // afterwards, while cases 1 and 3 set the bit before the call.
                composableLambda.invoke(this.second, this.third, composer, ComposeEmitterKt.updateChangedFlags(this.position) | 1);
                break;
            case 1:
                ComposableLambda composableLambda2 = (ComposableLambda) this.first;
                Composer composer2 = (Composer) obj;
                ((MapWrapper) this.third).setContent(this.second, composableLambda2, composer2, ComposeEmitterKt.updateChangedFlags(this.position | 1));
                break;
            case 2:
                Emitter emitter = (Emitter) this.first;
                Composer composer3 = (Composer) obj;
                // The flags passed are fixed, derived only from 1; position is passed separately
                // as the id.
                EmitterHelper.emitBlock(emitter, this.second, this.position, this.third, composer3, ComposeEmitterKt.updateChangedFlags(1));
                break;
            case 3:
                ResultHolder resultHolder = (ResultHolder) this.third;
                ComposableLambda composableLambda3 = (ComposableLambda) this.first;
                Composer composer4 = (Composer) obj;
                resultHolder.render(this.second, composableLambda3, composer4, ComposeEmitterKt.updateChangedFlags(this.position | 1));
                break;
            default:
                ClassNode classNode = (ClassNode) this.first;
                ApkLoader apkLoader = (ApkLoader) this.second;
                String str = (String) this.third;
                Composer composer5 = (Composer) obj;
                // Handles kind 4 and any kind value that has no case above.
                PackageTreeKt.renderPackage(classNode, this.position, apkLoader, str, composer5, ComposeEmitterKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
