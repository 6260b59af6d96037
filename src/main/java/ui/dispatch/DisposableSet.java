/*
 * Groups weakly held disposables under one disposable. When the group is forgotten, it removes
 * each held item from the shared set it was given and forwards onForgotten to that item; the
 * remembered and abandoned callbacks do nothing.
 */
package ui.dispatch;

import java.util.Set;

import runtime.Disposable;
import runtime.WeakRefHolder;
import collection.ItemList;

public final class DisposableSet implements Disposable {

    public final Set<Disposable> set;

    /**
     * Holders start in a 16-slot array; only the first size entries are visited.
     */
    public final ItemList holders = new ItemList(new WeakRefHolder[16]);

    public DisposableSet(Set<Disposable> set) {
        this.set = set;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        ItemList itemList = this.holders;
        Object[] objArr = itemList.elements;
        int i = itemList.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Each holder's ref must be non-null here, because it is used without a check.
            Disposable disposable = ((WeakRefHolder) objArr[i2]).ref;
            this.set.remove(disposable);
            disposable.onForgotten();
        }
    }

    @Override
    public void onAbandoned() {
    }
}
