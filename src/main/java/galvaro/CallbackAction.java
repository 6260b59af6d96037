/*
 * Packs four callbacks into one three-argument function. The $id fixed at construction picks the
 * branch, and that branch casts the stored action to the type it needs, so a mismatched id and
 * action fail with a ClassCastException when invoked. Id 0 draws a button, id 1 passes the first
 * argument to a throwable callback, id 2 clears and completes a suspend state, and any other id
 * runs a cleaner.
 */
package galvaro;

import actions.DispatchAction;

import core.Unit;

import function.NoArgFunction;

import function.ThreeArgFunction;

import app.launcher.LauncherDispatch;

import runtime.Composer;

import runtime.EmptyMarker;

import runtime.ThrowableCallback;

import sync.Cleaner;

import sync.Dispatcher;

import sync.SuspendState;

import widgets.ButtonKt;

public final class CallbackAction implements ThreeArgFunction {
    public final int $id;
    public final Object action;

    public CallbackAction(int id, Object action2) {
        this.$id = id;
        this.action = action2;
    }

    /**
     * Fixes the id at 2, so invoke takes the suspend-state branch, and keeps only the continuation
     * as the action.
     */
    public CallbackAction(SuspendState $continuation, Dispatcher $dispatchReceiver) {
        this.$id = 2;
        this.action = $continuation;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch ($id) {
            case 0: {
                LauncherDispatch launcherDispatch = (LauncherDispatch) this.action;
                Composer $composer = (Composer) p1;
                int intValue = (Integer) p2;
                // p2 holds change flags, and the second argument is false only when flags & 17 is
                // exactly 16 (16 gives false, while 1 or 17 give true). When changed returns
                // false, the button is not redrawn and the group is skipped.
                if ($composer.changed(intValue & 1, (intValue & 17) != 16)) {
                    // Reuse the remembered click action unless the dispatch instance changed.
                    boolean changed = $composer.changedInstance(launcherDispatch);
                    Object onClick = $composer.rememberedValue();
                    // An empty slot means nothing was remembered yet, so the first pass always
                    // builds and stores an action.
                    if (changed || onClick == EmptyMarker.EMPTY) {
                        onClick = new DispatchAction(22, launcherDispatch);
                        $composer.updateRememberedValue(onClick);
                    }
                    ButtonKt.Button((NoArgFunction) onClick, null, false, null, null, null, null,
                            ComposableLambdas.buttonContent, $composer, 805306368);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ThrowableCallback callback = (ThrowableCallback) this.action;
                Throwable e = (Throwable) p0;
                callback.invoke(e);
                break;
            }
            case 2: {
                SuspendState $continuation = (SuspendState) this.action;
                // The state field is cleared through its atomic updater before the result is set.
                SuspendState.STATE_UPDATER.set($continuation, null);
                $continuation.setResult(null);
                break;
            }
            default: {
                Cleaner cleaner = (Cleaner) this.action;
                cleaner.clean();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
