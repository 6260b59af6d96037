/*
 * Renders a method's detail panel through a composer, with one Function2 playing three roles
 * picked by kind. The default role passes the stored text, method info and both callbacks to
 * PackageTreeKt.content. Role 1 draws a padded, rounded surface in the theme accent colour whose
 * content is a new instance with kind 0. Role 0 emits a padded node holding a title, label/value
 * rows for class, method name, parameter types, return type and static or instance kind, a spacer,
 * then a second node with two list items wired to the callbacks.
 */
package galvaro;

import ui.dispatch.ComposableLambda;
import ui.dispatch.ComposableLambdaKt;
import ui.dispatch.ComposerState;

import app.util.ComposeEventKeys;
import app.util.SlotTable;

import com.bumptech.glide.MeasureKt;

import layout.ComposeBuilder;
import layout.ComposeBuilderKt;
import layout.ComposeDefaults;
import layout.ComposeRoot;
import layout.ComposeRootKt;
import layout.ComposeUtilsKt;
import layout.FillModifier;
import layout.LayoutKey;

import functions.Function0;
import functions.Function2;

import me.galrizo.lite.R;

import material.ListItemKt;
import material.SurfaceKt;
import app.dispatch.TextKt;
import app.dispatch.ThemeColors;
import app.dispatch.ThemeKeys;
import app.dispatch.ThemeLocals;
import app.dispatch.ThemeState;

import font.FontFamilyRef;

import dex.MethodInfo;

import runtime.ComposeSlotsKt;
import runtime.Composer;

import core.Unit;

import collections.Collections2;

import strings.StringFormatter;

import measure.ContentDefaults;
import measure.Measurable;
import measure.Size;

import shape.ShapeDefaults;

/**
 * Content of the method detail panel. {@code kind} 0 draws the details and the two action buttons,
 * 1 wraps them in a surface and any other value renders the whole panel.
 */
public final class MethodDetailContent implements Function2 {
    /**
     * Selects the branch of invoke: 0 for the details, 1 for the surface wrapper, and any other
     * value for delegation.
     */
    public final int kind;
    /**
     * Shown as the value of the class-name row and passed unchanged into nested instances.
     */
    public final String text;
    /**
     * Supplies the name, parameter types, return type and isStatic flag read by the kind 0 branch.
     */
    public final MethodInfo info;
    /**
     * Click handler of the first list item, the one using primaryActionContent; callbackTwo serves
     * the second item.
     */
    public final Function0 callbackOne;
    public final Function0 callbackTwo;

    /**
     * Used by the kind 1 branch to build its inner content; marker is not stored and only sets
     * this overload's signature apart from the five-argument one.
     */
    public MethodDetailContent(String text, MethodInfo info, Function0 callbackOne, Function0 callbackTwo, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
        this.info = info;
        this.callbackOne = callbackOne;
        this.callbackTwo = callbackTwo;
    }

    // Always builds the whole panel; the int argument is not used.
    public MethodDetailContent(String text, MethodInfo info, Function0 callbackOne, Function0 callbackTwo, int flags) {
        this.kind = 2;
        this.text = text;
        this.info = info;
        this.callbackOne = callbackOne;
        this.callbackTwo = callbackTwo;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Gets changed & 1 and whether the low two bits differ from 2. For example,
                // changed = 2 passes 0 and false. When it returns false, skipToGroupEnd keeps the
                // previous output.
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Pads the whole details node by 24 on every side.
                    Measurable measurable = ComposeUtilsKt.padding(Size.INSTANCE, 24);
                    LayoutKey layoutKey = ComposeDefaults.INSTANCE;
                    ComposeRoot rememberRoot = ComposeRootKt.rememberRoot(0, composer);
                    // Long.hashCode folds the composer's long version into an int by XOR-ing its
                    // high and low 32 bits.
                    int stateVersion = Long.hashCode(composer.stateVersion);
                    ComposerState state = composer.getState();
                    Measurable measure = MeasureKt.measure(measurable, composer);
                    SlotTable nodeFactory = ComposeEventKeys.slotTable;
                    // While inserting, a new node is made from the factory; otherwise the existing
                    // node is reused. This group is closed by the second endGroup(true) at the
                    // end.
                    composer.startGroup();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Writes root, state, version and measured modifier into the node's slots.
                    // These writes come after the node exists and before any child is emitted.
                    ComposeSlotsKt.setValue(ComposeEventKeys.keyFirst, rememberRoot, composer);
                    ComposeSlotsKt.setValue(ComposeEventKeys.keySecond, state, composer);
                    ComposeSlotsKt.updateInt(composer, Integer.valueOf(stateVersion), ComposeEventKeys.keyThird);
                    ComposeSlotsKt.updateCallback(composer, ComposeEventKeys.callback);
                    ComposeSlotsKt.setValue(ComposeEventKeys.keyFourth, measure, composer);
                    String title = StringFormatter.format(R.string.dex_browser_method_detail, composer);
                    // Font family and colour come from the current theme locals, so the title
                    // follows theme changes.
                    FontFamilyRef fontFamily = ((ThemeState) composer.consume(ThemeKeys.INSTANCE)).fontFamily;
                    long fontColor = ((ThemeColors) composer.consume(ThemeLocals.INSTANCE)).color;
                    TextKt.text(title, ComposeUtilsKt.paddingWithDefaults(Size.INSTANCE, 0.0F, 0.0F, 16, 7), fontColor, 0L, null, 0L, 0L, 0, false, 0, 0, fontFamily, composer, 48, 0, 131064);
                    PackageTreeKt.row(StringFormatter.format(R.string.dex_browser_class_name, composer), text, composer, 0);
                    PackageTreeKt.row(StringFormatter.format(R.string.dex_browser_method_name, composer), info.name, composer, 0);
                    // Parameter types are joined with ", ", so [int, String] becomes "int,
                    // String".
                    PackageTreeKt.row(StringFormatter.format(R.string.dex_browser_param_type, composer), Collections2.joinToString(info.paramTypes, ", ", null, null, null, 62), composer, 0);
                    PackageTreeKt.row(StringFormatter.format(R.string.dex_browser_return_type, composer), info.returnType, composer, 0);
                    String str2 = StringFormatter.format(R.string.dex_browser_type, composer);
                    String str3;
                    // Each branch opens a replaceable group with its own key and closes it at
                    // once. When isStatic flips, the other branch's slots are replaced rather than
                    // reused.
                    if (info.isStatic) {
                        composer.startReplaceableGroup(-1014908650);
                        str3 = StringFormatter.format(R.string.dex_browser_static_method, composer);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1014905678);
                        str3 = StringFormatter.format(R.string.dex_browser_instance_method, composer);
                        composer.endGroup(false);
                    }
                    PackageTreeKt.row(str2, str3, composer, 0);
                    // Separates the detail rows from the action buttons by 24.
                    ComposeUtilsKt.spacer(ComposeUtilsKt.height(24), composer);
                    FillModifier fill = ComposeUtilsKt.INSTANCE;
                    ComposeBuilder builder = ComposeBuilderKt.build(ComposeDefaults.defaultStyle, ContentDefaults.defaults, composer, 6);
                    int stateVersion2 = Long.hashCode(composer.stateVersion);
                    ComposerState state2 = composer.getState();
                    Measurable measure2 = MeasureKt.measure(fill, composer);
                    // Second node for the buttons, filled by the same slot-write sequence as the
                    // outer one, but with the builder from the default style and the fill
                    // modifier.
                    composer.startGroup();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSlotsKt.setValue(ComposeEventKeys.keyFirst, builder, composer);
                    ComposeSlotsKt.setValue(ComposeEventKeys.keySecond, state2, composer);
                    ComposeSlotsKt.updateInt(composer, Integer.valueOf(stateVersion2), ComposeEventKeys.keyThird);
                    ComposeSlotsKt.updateCallback(composer, ComposeEventKeys.callback);
                    ComposeSlotsKt.setValue(ComposeEventKeys.keyFourth, measure2, composer);
                    ComposableLambda item = PackageTreeKt.primaryActionContent;
                    // The callback goes in first as the item's action and the shared content
                    // lambda goes in last; the second item repeats this with callbackTwo.
                    ListItemKt.item(callbackOne, null, false, null, null, null, null, item, composer, 805306368);
                    ComposableLambda secondItem = PackageTreeKt.secondaryActionContent;
                    ListItemKt.item(callbackTwo, null, false, null, null, null, null, secondItem, composer, 805306368);
                    // The first endGroup closes the button node and the second closes the outer
                    // details node, in reverse order of their starts.
                    composer.endGroup(true);
                    composer.endGroup(true);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (!composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    // The surface has 16 padding, a 12-radius shape and the theme accent colour.
                    // Its content is a kind 0 copy of this instance, registered under a fixed
                    // lambda key.
                    SurfaceKt.surface(ComposeUtilsKt.padding(ComposeUtilsKt.INSTANCE, 16), ShapeDefaults.shape(12), ((ThemeColors) composer2.consume(ThemeLocals.INSTANCE)).accent, 0L, 0.0F, 0.0F, ComposableLambdaKt.composableLambda(452353000, new MethodDetailContent(text, info, callbackOne, callbackTwo, 0, (byte) 0), composer2), composer2, 12582918, 120);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // Ignores the incoming changed value and passes changedMask(1) instead.
                PackageTreeKt.content(text, info, callbackOne, callbackTwo, composer3, ComposeSlotsKt.changedMask(1));
                return Unit.INSTANCE;
        }
    }
}
