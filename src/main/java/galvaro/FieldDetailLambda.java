/*
 * Renders the detail view of one field of a class, chosen by caseIndex. Case 0 wraps a nested
 * index-2 instance in a container call. Case 1 delegates to PackageTreeKt.FieldDetailContent and
 * the default case to PackageTreeKt.FieldDetailLayout. Case 2 builds the body itself: a column
 * holding a title and info rows, followed by a row of two buttons wired to onClick and a second
 * callback. The stored values are untyped and each case casts them back, so each constructor must
 * lay out the fields the way its case expects.
 */
package galvaro;

import ui.dispatch.u6e6u6d6u6d9;

import c0.u6e6u6d7u6e2;
import c0.u6e6u6d7u6eb;
import c0.u6e6u6d8u6e6;
import c0.u6e6u6d8u6e7;

import gc.u6e6u6d6u6df;

import me.galrizo.lite.R;

import model.FieldInfo;

import app.dispatch.u6e6u6d9u6ec;
import app.dispatch.u6e6u6dau6e0;
import app.dispatch.u6e6u6dau6e2;
import app.dispatch.u6e6u6dau6e4;
import app.dispatch.u6e6u6dau6e6;

import o2.u6e6u6d7u6d7;

import s0.u6e6u6d6u6d6;
import s0.u6e6u6d6u6dc;

import sb.u6e6u6d7u6e5;

public final class FieldDetailLambda implements u6e6u6d6u6df {
    /**
     * Values 0, 1 and 2 select the bodies below; any other value, such as the 3 set by the first
     * constructor, runs the default delegation.
     */
    public final int caseIndex;
    public final gc.u6e6u6d6u6eb onClick;
    public final Object data;
    public final Object subject;
    public final sb.u6e5u6e1u6ecu6e5 extra;

    public FieldDetailLambda(g1.u6e6u6d6u6db data, gc.u6e6u6d6u6eb onClick, u6e6u6d6u6df extra,
            u6e6u6d6u6df subject, int caseIndex) {
        // The caseIndex argument is ignored and 3 is stored. The other arguments are stored
        // crosswise: the modifier goes to subject, the parameter named extra to data, and the
        // parameter named subject to extra.
        this.caseIndex = 3;
        this.subject = data;
        this.onClick = onClick;
        this.data = extra;
        this.extra = subject;
    }

    public FieldDetailLambda(String subject, FieldInfo data, gc.u6e6u6d6u6eb onClick, gc.u6e6u6d6u6eb extra,
            int caseIndex) {
        // Stores 1 whatever caseIndex is passed, so every instance built here runs the
        // FieldDetailContent delegation.
        this.caseIndex = 1;
        this.subject = subject;
        this.data = data;
        this.onClick = onClick;
        this.extra = extra;
    }

    public FieldDetailLambda(String subject, FieldInfo data, gc.u6e6u6d6u6eb onClick, gc.u6e6u6d6u6eb extra,
            int caseIndex, byte data2) {
        // Only this overload, told apart by its trailing byte, keeps the caller's caseIndex; case
        // 0 uses it to build the index-2 body.
        this.caseIndex = caseIndex;
        this.subject = subject;
        this.data = data;
        this.onClick = onClick;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object data, Object data2) {
        u6e6u6d7u6e5 unit = u6e6u6d7u6e5.ۦۖ۫;
        sb.u6e5u6e1u6ecu6e5 extra = this.extra;
        Object data3 = this.data;
        Object subject = this.subject;
        // caseIndex selects which composable body this instance renders
        switch (this.caseIndex) {
            case 0:
                {
                    String className = (String) subject;
                    FieldInfo field = (FieldInfo) data3;
                    gc.u6e6u6d6u6eb onSecondClick = (gc.u6e6u6d6u6eb) extra;
                    u6e6u6d6u6dc composer = (u6e6u6d6u6dc) data;
                    int intValue = ((Integer) data2).intValue();
                    if (composer.ۦۘۤ(intValue & 1, (intValue & 3) != 2)) {
                        // The nested instance gets index 2 through the byte overload and carries
                        // this instance's onClick together with the same class name, field and
                        // second callback. As a result, the container's content is the case-2
                        // column.
                        u6e6u6dau6e6.ۦۖ۫(c0.u6e6u6d6u6e7.ۦۖۚ(c0.u6e6u6d6u6e7.ۦۖ۫, 16),
                                h0.u6e6u6d6u6e2.ۦۖ۫(12),
                                ((o0.u6e6u6d6u6da) composer.ۦۖۤ(o0.u6e6u6d6u6db.ۦۖ۫)).ۦۖ۟, 0L, 0.0F, 0.0F,
                                u6e6u6d6u6d9.ۦۖ۬(1900904558,
                                        new FieldDetailLambda(className, field, onClick, onSecondClick, 2, (byte) 0),
                                        composer),
                                composer, 12582918, 120);
                    } else {
                        composer.ۦۘۨ();
                    }
                    return unit;
                }
            case 1:
                {
                    String className = (String) subject;
                    FieldInfo field = (FieldInfo) data3;
                    gc.u6e6u6d6u6eb onSecondClick = (gc.u6e6u6d6u6eb) extra;
                    u6e6u6d6u6dc composer = (u6e6u6d6u6dc) data;
                    ((Integer) data2).getClass();
                    // The incoming flags are only cast to Integer, which throws for null or a
                    // non-Integer. The flags passed on are computed from the constant 1 instead.
                    int changedFlags = u6e6u6d6u6d6.ۦۗۥ(1);
                    PackageTreeKt.FieldDetailContent(className, field, onClick, onSecondClick, composer, changedFlags);
                    return unit;
                }
            case 2:
                {
                    String className = (String) subject;
                    FieldInfo field = (FieldInfo) data3;
                    gc.u6e6u6d6u6eb onSecondClick = (gc.u6e6u6d6u6eb) extra;
                    u6e6u6d6u6dc composer = (u6e6u6d6u6dc) data;
                    int intValue = ((Integer) data2).intValue();
                    if (composer.ۦۘۤ(intValue & 1, (intValue & 3) != 2)) {
                        float spacing = 24;
                        g1.u6e6u6d6u6e4 layoutPolicy = g1.u6e6u6d6u6e4.ۦۖ۫;
                        g1.u6e6u6d6u6db padding = c0.u6e6u6d6u6e7.ۦۖۚ(layoutPolicy, spacing);
                        c0.u6e5u6e1u6ecu6e5 arrangement = c0.u6e6u6d6u6e1.ۦۖ۫;
                        u6e6u6d7u6eb remember = c0.u6e6u6d6u6d6.ۦۖ۫(0, composer);
                        // The hash is taken before the node is opened and written into it with the
                        // third key. Long.hashCode folds the long as (int)(x ^ (x >>> 32)), so a
                        // value of 5 gives 5.
                        int compositeKeyHash = Long.hashCode(composer.ۦۘۧ);
                        a1.u6e6u6d6u6db composerState = composer.ۦۖۚ();
                        g1.u6e6u6d6u6db materialize = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(padding, composer);
                        e2.u6e6u6d6u6e1.ۦۖ۫.getClass();
                        e2.u6e6u6d6u6e2 slotTable = e2.u6e6u6d6u6e0.ۦۖۨ;
                        // Column node holding the detail rows
                        composer.ۦۘ۟();
                        // The composer flag picks between passing the slot-table value and the
                        // other composer call; either way, the same keyed writes follow.
                        if (composer.ۦۘۦ) {
                            composer.ۦۖۥ(slotTable);
                        } else {
                            composer.ۦۙۧ();
                        }
                        e2.u6e5u6e1u6ecu6e5 composeSlotKey = e2.u6e6u6d6u6e0.ۦۖ۠;
                        // These five writes store the remember value, the composer state, the key
                        // hash, the callback and the materialized padding under fixed keys. The
                        // row below repeats them with its own values, so keep the key order the
                        // same in both places.
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey, remember, composer);
                        e2.u6e5u6e1u6ecu6e5 composeSlotKey2 = e2.u6e6u6d6u6e0.ۦۖۢ;
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey2, composerState, composer);
                        Integer valueOf = compositeKeyHash;
                        e2.u6e5u6e1u6ecu6e5 composeSlotKey3 = e2.u6e6u6d6u6e0.ۦۖۡ;
                        u6e6u6d6u6d6.ۦۖ۟(composer, valueOf, composeSlotKey3);
                        e2.u6e6u6d6u6ec composeCallback = e2.u6e6u6d6u6e0.ۦۖۦ;
                        u6e6u6d6u6d6.ۦۗ۫(composer, composeCallback);
                        e2.u6e5u6e1u6ecu6e5 composeSlotKey4 = e2.u6e6u6d6u6e0.ۥۡ۬ۥ;
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey4, materialize, composer);
                        String title = ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_field_detail, composer);
                        u6e6u6d7u6d7 fontFamilyRef = ((u6e6u6dau6e2) composer.ۦۖۤ(u6e6u6dau6e0.ۦۖ۫)).ۦۖ۠;
                        long titleColor = ((o0.u6e6u6d6u6da) composer.ۦۖۤ(o0.u6e6u6d6u6db.ۦۖ۫)).ۦۖ۫;
                        u6e6u6dau6e4.ۦۖۨ(title, c0.u6e6u6d6u6e7.ۦۖ۟(layoutPolicy, 0.0F, 0.0F, 16, 7), titleColor, 0L,
                                null, 0L, 0L, 0, false, 0, 0, fontFamilyRef, composer, 48, 0, 131064);
                        PackageTreeKt.InfoRow(ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_class_name, composer), className,
                                composer, 0);
                        PackageTreeKt.InfoRow(ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_field_name, composer),
                                field.name, composer, 0);
                        PackageTreeKt.InfoRow(ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_field_type, composer),
                                field.typeName, composer, 0);
                        String typeLabel = ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_type, composer);
                        String typeValue;
                        // Each arm opens and closes its own group around its string lookup, so
                        // exactly one label is chosen: static fields show the static-field string,
                        // and all others show the instance-field string.
                        if (field.isStatic) {
                            composer.ۦۘۛ(753674715);
                            typeValue = ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_static_field, composer);
                            composer.ۦۖ۟(false);
                        } else {
                            composer.ۦۘۛ(753677655);
                            typeValue = ic.u6e6u6d6u6eb.ۦۘ۬(R.string.dex_browser_instance_field, composer);
                            composer.ۦۖ۟(false);
                        }
                        PackageTreeKt.InfoRow(typeLabel, typeValue, composer, 0);
                        // The same spacing value of 24 that set the column padding is passed again
                        // here, before the button row.
                        c0.u6e6u6d6u6e7.ۦۖۨ(c0.u6e6u6d6u6e7.ۦۖۡ(spacing), composer);
                        u6e6u6d7u6e2 composeUtilsKt = c0.u6e6u6d6u6e7.ۦۖ۫;
                        u6e6u6d8u6e7 materialize2 = u6e6u6d8u6e6.ۦۖ۫(c0.u6e6u6d6u6e1.ۦۖ۠, g1.u6e6u6d6u6e8.ۦۖۗ,
                                composer, 6);
                        int compositeKeyHash2 = Long.hashCode(composer.ۦۘۧ);
                        a1.u6e6u6d6u6db composerState2 = composer.ۦۖۚ();
                        g1.u6e6u6d6u6db materialize3 = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(composeUtilsKt,
                                composer);
                        // Row node holding the two action buttons
                        composer.ۦۘ۟();
                        if (composer.ۦۘۦ) {
                            composer.ۦۖۥ(slotTable);
                        } else {
                            composer.ۦۙۧ();
                        }
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey, materialize2, composer);
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey2, composerState2, composer);
                        u6e6u6d6u6d6.ۦۖ۟(composer, compositeKeyHash2, composeSlotKey3);
                        u6e6u6d6u6d6.ۦۗ۫(composer, composeCallback);
                        u6e6u6d6u6d6.ۦۗۢ(composeSlotKey4, materialize3, composer);
                        a1.u6e6u6d6u6e7 function2 = PackageTreeKt.headerSlot;
                        // The first button runs onClick with headerSlot as its content, and the
                        // second runs the second callback with actionSlot; both pass the same
                        // constant flags.
                        u6e6u6d9u6ec.ۦۖ۫(onClick, null, false, null, null, null, null, function2, composer,
                                805306368);
                        u6e6u6d9u6ec.ۦۖ۫(onSecondClick, null, false, null, null, null, null, PackageTreeKt.actionSlot,
                                composer, 805306368);
                        // These two closing calls match the two node openings, row first and then
                        // column, so adding or removing a node means changing its opening and
                        // closing together.
                        composer.ۦۖ۟(true);
                        composer.ۦۖ۟(true);
                    } else {
                        composer.ۦۘۨ();
                    }
                    return unit;
                }
            default:
                {
                    // The casts follow the first constructor's crosswise storage: subject holds
                    // the modifier, data the content and extra the trailing content. onClick is
                    // passed through as the second argument.
                    g1.u6e6u6d6u6db modifier = (g1.u6e6u6d6u6db) subject;
                    u6e6u6d6u6df content = (u6e6u6d6u6df) data3;
                    u6e6u6d6u6df trailingContent = (u6e6u6d6u6df) extra;
                    u6e6u6d6u6dc composer = (u6e6u6d6u6dc) data;
                    ((Integer) data2).getClass();
                    int changedFlags = u6e6u6d6u6d6.ۦۗۥ(1);
                    PackageTreeKt.FieldDetailLayout(modifier, onClick, content, trailingContent, composer,
                            changedFlags);
                    return unit;
                }
        }
    }
}
