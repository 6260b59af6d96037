/*
 * Keeps an IntPair and a state created once from a DispatchAction with code 11 that wraps that
 * pair.
 */
package app.text.font;

import app.compose.ComposeEmitterKt;
import app.compose.StateRef;
import app.hook.dispatch.DispatchAction;

public final class StateHolder {
    public final StateRef state;
    public final IntPair pair;

    public StateHolder(IntPair pair) {
        this.pair = pair;
        this.state = ComposeEmitterKt.createState(new DispatchAction(11, pair));
    }

}
