/*
 * Invoked as a no-argument callback, it clears three observable holders on the captured ApkLoader.
 * The pending file and the selection become null, the query becomes the empty string, and then
 * Unit is returned.
 */
package galvaro;

import core.Unit;

import functions.Function0;

import me.ApkLoader;

/**
 * Clears the loader's pending file, selection and query; both kinds do the same.
 */
public final class ClearStateAction implements Function0 {

    public final int kind;

    public final ApkLoader apkLoader;

    public ClearStateAction(ApkLoader captured, int kind) {
        this.kind = kind;
        this.apkLoader = captured;
    }

    @Override
    public final Object invoke() {
        // Every int reaches one of the two branches, because any value other than 0 goes to
        // default.
        switch (this.kind) {
            case 0: {
                ApkLoader loader = this.apkLoader;
                loader.pendingFile.setValue(null);
                loader.selection.setValue(null);
                loader.query.setValue("");
                return Unit.INSTANCE;
            }
            default: {
                ApkLoader loader = this.apkLoader;
                loader.pendingFile.setValue(null);
                loader.selection.setValue(null);
                loader.query.setValue("");
                return Unit.INSTANCE;
            }
        }
    }
}
