/*
 * Builds the member listing of one class node as a composed UI by driving the Composer passed to
 * invoke. The constructor stores the class node, loader, class name and padding. Invoke reads
 * these on each composition. It opens an outer padded node, then adds a titled block with one
 * clickable row per field when the fields list is non-empty, and does the same for the methods
 * list. Each row's click handler is a DispatchLambda built from the loader, class name and member,
 * and is kept in a composer slot between passes. Every opened group is closed in reverse order, so
 * any edit to the branches must keep opens and closes balanced.
 */
package galvaro;

import app.backup.SortComparator;

import core.Unit;

import app.config.ClassNode;
import dex.MemberNode;
import app.config.NamedItem;

import fonts.FontWeightKey;

import functions.Function0;
import functions.ThreeArgFunction;

import interaction.Modifiers;

import java.util.ArrayList;
import java.util.List;

import layout.Alignments;
import layout.BoxFactory;
import layout.BoxPolicy;
import layout.ComposeUtilsKt;
import layout.ComposerKey;
import layout.GroupKey;
import layout.GroupKeys;
import layout.HorizontalAlignment;

import me.ApkLoader;
import me.galrizo.lite.R;

import app.util.ComposeCallback;
import app.util.ComposeEventKeys;
import app.util.ComposeSlotKey;
import app.util.SlotTable;

import runtime.ComposeEmitterKt;
import runtime.Composer;
import runtime.Empty;
import runtime.EmptyMarker;

import scope.ComposeScope;

import sorting.ListSorting;

import ui.dispatch.ComposerState;
import ui.dispatch.DispatchLambda;

import strings.StringFormatter;

import app.dispatch.TextKt;
import app.dispatch.ThemeKeys;
import app.dispatch.ThemeState;

import typography.FontFamilyRef;

import ui.ContentDefaults;
import ui.EmptyModifier;
import ui.Measurable;
import ui.VerticalAlignment;

/**
 * Its fields are final and invoke only reads them, so one instance can serve every recomposition
 * of the same class listing.
 */
public final class GalvaRoContent implements ThreeArgFunction {
   public final ApkLoader apkLoader;
   public final ClassNode classNode;
   /**
    * This value goes into every row's DispatchLambda and is checked with changedString, so a new
    * name rebuilds the remembered handlers.
    */
   public final String name;
   /**
    * This is the first value given to the outer padding call, ahead of the fixed 4, 16 and 8.
    */
   public final float padding;

   public GalvaRoContent(float padding, ClassNode classNode, ApkLoader apkLoader, String name) {
      this.padding = padding;
      this.classNode = classNode;
      this.apkLoader = apkLoader;
      this.name = name;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedFlags) {
      ClassNode node = this.classNode;
      ArrayList fields = node.fields;
      Composer composer = (Composer)composerArg;
      VerticalAlignment centerAlignment = ContentDefaults.verticalAlignment;
      ComposerKey defaultKey = ComposeUtilsKt.defaultKey;
      // smallGap is used for the title padding and each row's sizeIn. largeGap is used for list
      // indentation, the per-row horizontal spacer and the spacer after the fields block.
      float smallGap = 4;
      float largeGap = 8;
      Measurable paddedModifier = ComposeUtilsKt.padding(defaultKey, this.padding, smallGap, 16, largeGap);
      HorizontalAlignment startAlignment = Alignments.defaultAlignment;
      GroupKey groupKey = GroupKeys.of(0, composer);
      int hashCode = Long.hashCode(composer.compositeKeyHash);
      ComposerState state = composer.reference();
      Measurable measured = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(paddedModifier, composer);
      SlotTable slotTable = ComposeEventKeys.SLOT_TABLE;
      // On the first composition there is no node at this position yet, so one is created from the
      // slot table. On later passes the existing node is reused.
      composer.startGroup();
      if (composer.inserting) {
         composer.createNode(slotTable);
      } else {
         composer.useNode();
      }

      // The same five writes (group key, reference, composite-key hash, callback, measured
      // modifier) follow each node start below, for the list nodes and for every row.
      ComposeSlotKey groupKeySlot = ComposeEventKeys.GROUP_KEY;
      ComposeEmitterKt.set(groupKeySlot, groupKey, composer);
      ComposeSlotKey referenceSlot = ComposeEventKeys.REFERENCE;
      ComposeEmitterKt.set(referenceSlot, state, composer);
      Integer hash = hashCode;
      ComposeSlotKey hashSlot = ComposeEventKeys.HASH;
      ComposeEmitterKt.setInt(composer, hash, hashSlot);
      ComposeCallback callback = ComposeEventKeys.CALLBACK;
      ComposeEmitterKt.setCallback(composer, callback);
      ComposeSlotKey measureSlot = ComposeEventKeys.MEASURE;
      ComposeEmitterKt.set(measureSlot, measured, composer);
      ArrayList methods = node.methods;
      boolean empty = fields.isEmpty();
      ApkLoader loader = this.apkLoader;
      String className = this.name;
      EmptyMarker emptyMarker = Empty.value;
      EmptyModifier modifier = EmptyModifier.INSTANCE;
      // The two branches open replaceable groups under different keys, so a change between an
      // empty and a non-empty fields list swaps the group instead of reusing it.
      if (!empty) {
         composer.startReplaceableGroup(683757448);
         String fieldsTitle = StringFormatter.format(R.string.dex_browser_fields, composer);
         // The title font comes from the theme read through the composer, not from a fixed value.
         FontFamilyRef titleStyle = ((ThemeState)composer.consume(ThemeKeys.THEME)).fontFamilyRef;
         FontWeightKey titleWeight = FontWeightKey.NORMAL;
         TextKt.Text(fieldsTitle, ComposeUtilsKt.paddingDefault(modifier, 0.0F, 0.0F, smallGap, 7), 0L, 0L, titleWeight, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004);
         // The rows are indented by largeGap inside their own node, separate from the title above
         // them.
         Measurable listModifier = ComposeUtilsKt.paddingDefault(modifier, largeGap, 0.0F, 0.0F, 14);
         GroupKey listGroupKey = GroupKeys.of(0, composer);
         int listHash = Long.hashCode(composer.compositeKeyHash);
         ComposerState listState = composer.reference();
         Measurable listMeasured = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(listModifier, composer);
         composer.startGroup();
         if (composer.inserting) {
            composer.createNode(slotTable);
         } else {
            composer.useNode();
         }

         ComposeEmitterKt.set(groupKeySlot, listGroupKey, composer);
         ComposeEmitterKt.set(referenceSlot, listState, composer);
         ComposeEmitterKt.setInt(composer, listHash, hashSlot);
         ComposeEmitterKt.setCallback(composer, callback);
         ComposeEmitterKt.set(measureSlot, listMeasured, composer);
         composer.startReplaceableGroup(-46175554);
         // Rows follow the order of the sorted result under SortComparator(6), not the node's
         // stored order. The methods list uses SortComparator(7) instead.
         for (MemberNode field : (List<MemberNode>)ListSorting.sorted(fields, new SortComparator(6))) {
            // The non-short-circuit | makes all three changed checks run on every pass, whatever
            // the earlier checks return.
            boolean changed = composer.changed(loader) | composer.changedString(className) | composer.changed(field);
            // click handler is remembered and only rebuilt when its inputs change
            Object onClick = composer.nextSlot();
            // On the first pass the slot holds the empty marker, so a handler is built even though
            // changed may be false. Afterwards the stored lambda is reused until the loader, name
            // or member differs.
            if (changed || onClick == emptyMarker) {
               // The trailing 3 is what sets field handlers apart from method handlers, which pass
               // 5 to the same lambda type.
               onClick = new DispatchLambda(loader, className, field, 3);
               composer.updateValue(onClick);
            }

            // The remembered handler makes the whole row clickable, and sizeIn receives smallGap
            // before the row is aligned with the shared key.
            Measurable rowModifier = ComposeUtilsKt.sizeIn(Modifiers.clickable(modifier, (Function0)onClick), 0.0F, smallGap, 1).alignWith(defaultKey);
            BoxPolicy rowPolicy = BoxFactory.box(Alignments.defaultAlignment, centerAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.compositeKeyHash);
            ComposerState rowState = composer.reference();
            Measurable rowMeasured = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(rowModifier, composer);
            SlotTable rowSlotTable = ComposeEventKeys.SLOT_TABLE;
            composer.startGroup();
            if (composer.inserting) {
               composer.createNode(rowSlotTable);
            } else {
               composer.useNode();
            }

            ComposeEmitterKt.set(ComposeEventKeys.GROUP_KEY, rowPolicy, composer);
            ComposeEmitterKt.set(ComposeEventKeys.REFERENCE, rowState, composer);
            ComposeEmitterKt.setInt(composer, rowHash, ComposeEventKeys.HASH);
            ComposeEmitterKt.setCallback(composer, ComposeEventKeys.CALLBACK);
            ComposeEmitterKt.set(ComposeEventKeys.MEASURE, rowMeasured, composer);
            ComposeScope.startScope(0, composer);
            // A horizontal spacer of largeGap comes before the member name inside each row.
            ComposeUtilsKt.Spacer(ComposeUtilsKt.horizontalSpacer(largeGap), composer);
            TextKt.Text(field.name, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 24576, 245758);
            // This closes the row node opened for this member, so each iteration leaves the group
            // depth as it found it.
            composer.endGroup(true);
         }

         // The closing order is the loop group, then the list node. The spacer then sits outside
         // the list but inside the fields block, which the last endGroup closes. For example, with
         // two fields the composer sees the block, list node and loop group open, two rows each
         // opened and closed, the loop and list closed, the spacer, then the block closed.
         composer.endGroup(false);
         composer.endGroup(true);
         ComposeUtilsKt.Spacer(ComposeUtilsKt.verticalSpacer(largeGap), composer);
         composer.endGroup(false);
      } else {
         // With no fields, an empty replaceable group is opened and closed at once, so nothing is
         // drawn.
         composer.startReplaceableGroup(665901386);
         composer.endGroup(false);
      }

      // This mirrors the fields block, but with no trailing spacer and without closing its own
      // replaceable group here.
      if (!methods.isEmpty()) {
         composer.startReplaceableGroup(684977391);
         String methodsTitle = StringFormatter.format(R.string.dex_browser_methods, composer);
         FontFamilyRef titleStyle = ((ThemeState)composer.consume(ThemeKeys.THEME)).fontFamilyRef;
         FontWeightKey titleWeight = FontWeightKey.NORMAL;
         TextKt.Text(methodsTitle, ComposeUtilsKt.paddingDefault(modifier, 0.0F, 0.0F, smallGap, 7), 0L, 0L, titleWeight, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004);
         Measurable listModifier = ComposeUtilsKt.paddingDefault(modifier, largeGap, 0.0F, 0.0F, 14);
         HorizontalAlignment methodsAlignment = Alignments.defaultAlignment;
         GroupKey listGroupKey = GroupKeys.of(0, composer);
         int listHash = Long.hashCode(composer.compositeKeyHash);
         ComposerState listState = composer.reference();
         Measurable listMeasured = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(listModifier, composer);
         SlotTable listSlotTable = ComposeEventKeys.SLOT_TABLE;
         composer.startGroup();
         if (composer.inserting) {
            composer.createNode(listSlotTable);
         } else {
            composer.useNode();
         }

         ComposeEmitterKt.set(ComposeEventKeys.GROUP_KEY, listGroupKey, composer);
         ComposeEmitterKt.set(ComposeEventKeys.REFERENCE, listState, composer);
         ComposeEmitterKt.setInt(composer, listHash, ComposeEventKeys.HASH);
         ComposeEmitterKt.setCallback(composer, ComposeEventKeys.CALLBACK);
         ComposeEmitterKt.set(ComposeEventKeys.MEASURE, listMeasured, composer);
         composer.startReplaceableGroup(-1464009460);
         // Method rows are sorted with comparator variant 7 and iterated as NamedItem, reading
         // only the name for display.
         for (NamedItem method : (List<NamedItem>)ListSorting.sorted(methods, new SortComparator(7))) {
            boolean changed = composer.changed(loader) | composer.changedString(className) | composer.changed(method);
            // click handler is remembered and only rebuilt when its inputs change
            Object onClick = composer.nextSlot();
            if (changed || onClick == emptyMarker) {
               // The trailing 5 selects the method variant of the shared handler type.
               onClick = new DispatchLambda(loader, className, method, 5);
               composer.updateValue(onClick);
            }

            Measurable rowModifier = ComposeUtilsKt.sizeIn(Modifiers.clickable(modifier, (Function0)onClick), 0.0F, smallGap, 1).alignWith(defaultKey);
            BoxPolicy rowPolicy = BoxFactory.box(Alignments.defaultAlignment, centerAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.compositeKeyHash);
            ComposerState rowState = composer.reference();
            Measurable rowMeasured = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(rowModifier, composer);
            SlotTable rowSlotTable = ComposeEventKeys.SLOT_TABLE;
            composer.startGroup();
            if (composer.inserting) {
               composer.createNode(rowSlotTable);
            } else {
               composer.useNode();
            }

            ComposeEmitterKt.set(ComposeEventKeys.GROUP_KEY, rowPolicy, composer);
            ComposeEmitterKt.set(ComposeEventKeys.REFERENCE, rowState, composer);
            ComposeEmitterKt.setInt(composer, rowHash, ComposeEventKeys.HASH);
            ComposeEmitterKt.setCallback(composer, ComposeEventKeys.CALLBACK);
            ComposeEmitterKt.set(ComposeEventKeys.MEASURE, rowMeasured, composer);
            ComposeScope.startScope(0, composer);
            ComposeUtilsKt.Spacer(ComposeUtilsKt.horizontalSpacer(largeGap), composer);
            TextKt.Text(method.name, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 24576, 245758);
            composer.endGroup(true);
         }

         // This closes only the loop group and then the list node. The methods block itself stays
         // open for the shared endGroup after the if/else.
         composer.endGroup(false);
         composer.endGroup(true);
      } else {
         // This group is opened but not closed in this branch, because the endGroup after the
         // if/else closes it. Adding a close here would unbalance the outer node.
         composer.startReplaceableGroup(665901386);
      }

      // The first call closes whichever methods-level group either branch left open, and the
      // second closes the outer padded node from the start of invoke.
      composer.endGroup(false);
      composer.endGroup(true);
      return Unit.instance;
   }
}
