/*
 * Supplies row content for package tree entries, with kind choosing between a class action, a
 * class item and a package action. Each branch casts the stored item to the node type it needs and
 * checks the changed bits; when no work is needed it skips to the group end. Both action branches
 * remember a NodeAction built from the loader and the node. They rebuild it only when either input
 * changed or nothing is remembered yet, and hand it to PackageTreeKt as the click function.
 */
package galvaro;

import actions.NodeAction;

import app.text.font.TypefaceSet;

import functions.Function0;
import functions.ThreeArgFunction;

import me.ApkLoader;

import app.config.ClassNode;
import app.config.NamedItem;
import app.config.PackageNode;

import runtime.Composer;
import runtime.ComposerEmpty;

import core.Unit;

/**
 * Row content for a tree entry. {@code kind} 0 draws the class action, 1 the class item and any
 * other value the package action.
 */
public final class MethodDetailLambda implements ThreeArgFunction {
    public final int kind;
    public final ApkLoader apkLoader;
    /**
     * Must be a ClassNode when kind is 0 or 1 and a PackageNode otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final NamedItem item;
    /**
     * Forwarded unchanged to the PackageTreeKt call of every branch.
     */
    public final int key;

    public MethodDetailLambda(NamedItem item, int key, ApkLoader apkLoader, int kind) {
        this.kind = kind;
        this.apkLoader = apkLoader;
        this.item = item;
        this.key = key;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                ClassNode node = (ClassNode) item;
                TypefaceSet scope = (TypefaceSet) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // Passes 1 if bit 0 is set, plus whether bits 0 and 4 differ from just bit 4. For
                // example, changed = 16 gives 0 and false.
                if (composer.shouldExecute((changed & 1) != 0 ? 1 : 0, (changed & 17) != 16)) {
                    // The non-short-circuit | makes both changed calls run every time, so each
                    // input is compared on every pass.
                    boolean invalid = composer.changed(apkLoader) | composer.changed(node);
                    Object value = composer.rememberedValue();
                    // ComposerEmpty means nothing has been remembered yet, which is the case on
                    // the first composition.
                    if (invalid || value == ComposerEmpty.INSTANCE) {
                        // The class branch passes 23 to NodeAction and the package branch passes
                        // 24.
                        value = new NodeAction(apkLoader, node, 23);
                        composer.updateRememberedValue(value);
                    }
                    PackageTreeKt.classAction(node, key, (Function0) value, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ClassNode classNode = (ClassNode) item;
                TypefaceSet scope2 = (TypefaceSet) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = (Integer) obj3;
                if (composer2.shouldExecute((changed2 & 1) != 0 ? 1 : 0, (changed2 & 17) != 16)) {
                    String simpleName = classNode.simpleName;
                    // No remembered action here: the loader goes straight to classItem, labelled
                    // by the class's simple name.
                    PackageTreeKt.classItem(classNode, key, apkLoader, simpleName, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                PackageNode packageNode = (PackageNode) item;
                TypefaceSet scope3 = (TypefaceSet) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = (Integer) obj3;
                if (composer3.shouldExecute((changed3 & 1) != 0 ? 1 : 0, (changed3 & 17) != 16)) {
                    boolean invalid2 = composer3.changed(apkLoader) | composer3.changed(packageNode);
                    Object value2 = composer3.rememberedValue();
                    if (invalid2 || value2 == ComposerEmpty.INSTANCE) {
                        value2 = new NodeAction(apkLoader, packageNode, 24);
                        composer3.updateRememberedValue(value2);
                    }
                    PackageTreeKt.packageAction(packageNode, key, (Function0) value2, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
