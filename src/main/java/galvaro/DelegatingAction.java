/*
 * Wraps a no-argument function and runs it on each invoke, returning Unit; both switch branches
 * call the wrapped action identically, so kind does not alter what runs.
 */
package galvaro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public DelegatingAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
