/*
 * Applies one of many small operations to its two arguments, picked by the kind number fixed at
 * construction. The editor branches take a CodeEditor as the first argument and an EditorRange
 * position as the second, and return a new position built by the editor text's slicer. Branches 19
 * to 24 take an EditorHost and return UnitValue.INSTANCE after emitting key moves, a title or an
 * icon. The rest unwrap or repack values and maps. Branch 16 borrows the buffer from
 * ClipboardBuffer.obtain() and empties it before returning, and branch 24 fills a static icon
 * cache on its first run.
 */
package app.editor.ops;

import android.text.Editable;
import android.text.Selection;

import app.prefs.ClipboardBuffer;
import app.prefs.CharExpansion;
import app.prefs.CursorState;
import app.prefs.LineRange;
import app.prefs.TextSpan;
import app.prefs.EditorRange;

import app.ctx.Context2;
import app.ctx.MapSource;
import app.ctx.MapWrapper;

import app.text.font.IntPair;

import app.seglist.SegmentMath;

import app.result.ResultHolder;

import app.func.Function2;

import app.table.Table;

import app.fn.FunctionPair;
import app.fn.Functions;
import app.fn.MapEntry;

import app.brush.SolidColorBrush;
import app.brush.Colors;

import app.compose.ComposeEmitterKt;
import app.compose.EditorHost;
import app.compose.IntHolder;

import app.dispatch.IconPainter;
import app.dispatch.TextKt;

import app.format.StringFormatter;

import app.keys.KeyRouter;

import app.geom.ValueBox;
import app.geom.FloatPair;
import app.geom.LongPair;

import app.time.TickKey;

import app.text.weight.FontWeightKey;

import app.lang.UnitValue;

import app.lists.OperationKind;

import app.vector.ArcTo;
import app.vector.CloseCommand;
import app.vector.HorizontalLineTo;
import app.vector.IconData;
import app.vector.ImageVectorBuilder;
import app.vector.ImageVectorCache;
import app.vector.LineTo;
import app.vector.MoveTo;
import app.vector.VerticalLineTo;

import editor.layout.LayoutModel;
import editor.layout.RowInfo;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.ArrayList;
import java.util.Map;

import me.galrizo.lite.R;

/**
 * Two-argument function whose behaviour is chosen by {@link #kind}: cursor
 * movements of the code editor, state savers and small composable bodies.
 */
public final class EditorOpFunction implements Function2 {
    /**
     * Picks the branch in invoke; it never changes after construction, and any value outside 0 to
     * 28 reaches the default branch.
     */
    public final int kind;

    public EditorOpFunction(int kind) { this.kind = kind; }
    /**
     * The first argument is dropped, so this builds the same function as the one-argument
     * constructor.
     */
    public EditorOpFunction(int capture, int kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object thiz, Object arg) {
        switch (kind) {
            case 0: { // builds a StampedId from an id and a stamp
                Object companion = StampedId.Companion;
                // Both values are unboxed, so a null id or stamp throws NullPointerException here.
                int id = (Integer) thiz;
                long stamp = (Long) arg;
                StampedId stamped = new StampedId();
                stamped.id = id;
                stamped.stamp = stamp;
                return stamped;
            }

            case 1: { // stores each nested map, drops empty ones; null when nothing is left
                MapWrapper wrapper = (MapWrapper) arg;
                Map src = wrapper.map;
                Table table = wrapper.table;
                Object[] kk = table.keys;
                Object[] vv = table.values;
                long[] cc = table.control;
                // Control words are read in groups of eight one-byte slot markers; last is the
                // index of the final group scanned, and with fewer than two words no slot is
                // visited and src is returned as it came in.
                int last = cc.length - 2;
                if (last >= 0) {
                    for (int g = 0; ; g++) {
                        long group = cc[g];
                        // The masked value has 0x80 in a byte when that byte has its high bit set
                        // and bit 0 clear, so a group is skipped only when all eight bytes match
                        // that pattern.
                        if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Example: while g is below last, ~(g - last) is non-negative and the
                            // shift gives 0, so limit is 8; at g == last, ~0 is -1, the shift
                            // gives 1 and only 7 slots are scanned.
                            int limit = 8 - (~(g - last) >>> 31);
                            for (int j = 0; j < limit; j++) {
                                // A byte below 128, with its high bit clear, marks an occupied
                                // slot; the group is shifted right by 8 after each slot so the
                                // next byte comes into place.
                                if ((group & 0xFF) < 128) {
                                    // Slot index is group times eight plus position, e.g. g = 2, j
                                    // = 3 gives slot 19 in both keys and values.
                                    int s = (g << 3) + j;
                                    Object key = kk[s];
                                    Map nested = ((MapSource) vv[s]).snapshot();
                                    // Removing empty snapshots means src never holds an empty
                                    // nested map for a key of the table.
                                    if (nested.isEmpty()) {
                                        src.remove(key);
                                    } else {
                                        src.put(key, nested);
                                    }
                                }
                                group >>= 8;
                            }
                            // A group shorter than eight is only the last one, so the scan stops
                            // there.
                            if (limit != 8) break;
                        }
                        if (g == last) break;
                    }
                }
                // Returning null instead of an empty map lets the caller store nothing at all.
                return !src.isEmpty() ? src : null;
            }

            case 2: { // pass-through
                return arg;
            }

            case 3: { // list of the two int values
                Integer[] pair = new Integer[2];
                IntPair source = (IntPair) arg;
                pair[0] = ((IntHolder) source.holder.first).value();
                pair[1] = ((IntHolder) source.holder.second).value();
                // The two ints are read through IntHolder.value() in first, second order and
                // passed boxed to OperationKind.packInts.
                return OperationKind.packInts(pair);
            }

            case 4: { // the holder's map, or null when it is empty
                Map m = ((ResultHolder) arg).getMap();
                // Same rule as branch 1: an empty map becomes null.
                return !m.isEmpty() ? m : null;
            }

            case 5: {
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                long packed = editor.ۦۗ۫.movePosition(pos.line, pos.column);
                return editor.getText().slicer().slice((int) (packed >> 32), (int) (packed & 0xFFFFFFFFL));
            }

            case 6: { // one page up
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                LayoutModel layout = editor.ۦۗ۫;
                // Rows per page are rounded up, e.g. a height of 1000 and a row height of 48 give
                // ceil(20.83) = 21.
                int pageLines = (int) (float) Math.ceil((float) editor.getHeight() / (float) editor.getRowHeight());
                int topRow = layout.lineOf(pos.index);
                // The target row is the cursor row minus one page, passed through
                // SegmentMath.clamp with lineCount() - 1 as its bound.
                int targetRow = SegmentMath.clamp(topRow - pageLines, layout.lineCount() - 1);
                // rel is the cursor column measured from the start of its own row, so a cursor at
                // column 50 in a row starting at 40 gives 10.
                int rel = pos.column - layout.rowAt(topRow).startColumn;
                RowInfo row = layout.rowAt(targetRow);
                int line = row.lineIndex;
                int start = row.startColumn;
                // The same offset is reapplied in the target row, limited by SegmentMath.clamp
                // against that row's width, then shifted back by the row's start column.
                int newCol = SegmentMath.clamp(rel, row.endColumn - start) + start;
                return editor.getText().slicer().slice(line, newCol);
            }

            case 7: { // one page down
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                LayoutModel layout = editor.ۦۗ۫;
                int pageLines = (int) (float) Math.ceil((float) editor.getHeight() / (float) editor.getRowHeight());
                int topRow = layout.lineOf(pos.index);
                // Same steps as the page up branch, but the page count is added to the cursor row.
                int targetRow = SegmentMath.clamp(pageLines + topRow, layout.lineCount() - 1);
                int rel = pos.column - layout.rowAt(topRow).startColumn;
                RowInfo row = layout.rowAt(targetRow);
                int line = row.lineIndex;
                int start = row.startColumn;
                int newCol = SegmentMath.clamp(rel, row.endColumn - start) + start;
                return editor.getText().slicer().slice(line, newCol);
            }

            case 8: { // first visible row
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                LayoutModel layout = editor.ۦۗ۫;
                int topRow = layout.lineOf(pos.index);
                int rel = pos.column - layout.rowAt(topRow).startColumn;
                // The row comes from the editor's first visible row instead of a page step; the
                // column offset is carried over as in the page branches.
                RowInfo row = layout.rowAt(editor.getFirstVisibleRow());
                int line = row.lineIndex;
                int start = row.startColumn;
                int newCol = SegmentMath.clamp(rel, row.endColumn - start) + start;
                return editor.getText().slicer().slice(line, newCol);
            }

            case 9: { // last visible row
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                LayoutModel layout = editor.ۦۗ۫;
                int topRow = layout.lineOf(pos.index);
                int rel = pos.column - layout.rowAt(topRow).startColumn;
                // Mirror of the branch above, using the last visible row.
                RowInfo row = layout.rowAt(editor.getLastVisibleRow());
                int line = row.lineIndex;
                int start = row.startColumn;
                int newCol = SegmentMath.clamp(rel, row.endColumn - start) + start;
                return editor.getText().slicer().slice(line, newCol);
            }

            case 10: { // line start; with props.O set, first stops at the start given by CharExpansion.spanOf
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange range = (EditorRange) arg;
                if (editor.getProps().O) {
                    // Only the high 32 bits of spanOf's packed result are used here as the stop
                    // column.
                    int endColumn = (int) (CharExpansion.spanOf(editor.getText().lineAt(range.line)) >> 32);
                    // The key toggles, e.g. with a stop at 4, a cursor at 7 goes to 4, and a
                    // second press at 4 goes to column 0.
                    return range.column != endColumn
                            ? editor.getText().slicer().slice(range.line, endColumn)
                            : editor.getText().slicer().slice(range.line, 0);
                }
                return editor.getText().slicer().slice(range.line, 0);
            }

            case 11: { // line end; with props.O set, first stops at the end given by CharExpansion.spanOf
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange r = (EditorRange) arg;
                int lineLength = editor.getText().lineAt(r.line).length;
                if (editor.getProps().O) {
                    // Only the low 32 bits of spanOf's packed result are used here as the stop
                    // column.
                    int endColumn = (int) (CharExpansion.spanOf(editor.getText().lineAt(r.line)) & 0xFFFFFFFFL);
                    if (r.column != endColumn) {
                        return editor.getText().slicer().slice(r.line, endColumn);
                    }
                    // Already at the stop, so this press goes on to the full line length.
                    return editor.getText().slicer().slice(r.line, lineLength);
                }
                return editor.getText().slicer().slice(r.line, lineLength);
            }

            case 12: { // start of the text
                EditorRange start = new EditorRange();
                start.column = 0;
                start.line = 0;
                start.index = 0;
                return start;
            }

            case 13: { // end of the text
                CodeEditor editor = (CodeEditor) thiz;
                // Unlike the other branches, this one slices by character index, using the total
                // text length.
                return editor.getText().slicer().sliceAt(editor.getText().textLength);
            }

            case 14: {
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange pos = (EditorRange) arg;
                // Decoded like branch 5: high half and low half of the packed long are passed to
                // slice in that order.
                long packed = editor.ۦۗ۫.offsetsOf(pos.line, pos.column);
                int searchFrom = (int) (packed >> 32);
                int searchTo = (int) (packed & 0xFFFFFFFFL);
                return editor.getText().slicer().slice(searchFrom, searchTo);
            }

            case 15: { // moves left, wrapping to the end of the previous line
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange range = (EditorRange) arg;
                CursorState cursor = editor.getCursor();
                // Packing then unpacking returns line and column unchanged; the later code works
                // on the two ints.
                long pos = SegmentMath.pack(range.line, range.column);
                int line = (int) (pos >> 32);
                int col = (int) (pos & 0xFFFFFFFFL);
                ClipboardBuffer buffer = ClipboardBuffer.obtain();
                LineRange lr = cursor.content;
                // indexBefore returns the boundary before col in the current line's text; it
                // equals col only when no step back was possible.
                int prev = buffer.indexBefore(col, lr.lineAt(line));
                long target;
                if (prev == col && col == 0) {
                    if (line == 0) {
                        target = 0L;
                    } else {
                        int newLine = line - 1;
                        target = SegmentMath.pack(newLine, lr.lineAt(newLine).length);
                    }
                } else {
                    target = SegmentMath.pack(line, prev);
                }
                return editor.getText().slicer().slice((int) (target >> 32), (int) (target & 0xFFFFFFFFL));
            }

            case 16: { // moves right, wrapping to the start of the next line
                CodeEditor editor = (CodeEditor) thiz;
                EditorRange range = (EditorRange) arg;
                CursorState cursor = editor.getCursor();
                long pos = SegmentMath.pack(range.line, range.column);
                int line = (int) (pos >> 32);
                int col = (int) (pos & 0xFFFFFFFFL);
                LineRange lr = cursor.content;
                int lineLen = lr.lineAt(line).length;
                ClipboardBuffer buffer = ClipboardBuffer.obtain();
                TextSpan lts = lr.lineAt(line);
                // only a window of the line around the column is scanned
                int scanStart = Math.max(0, col - 64);
                Editable editable = buffer.editable;
                // Example: column 100 gives scanStart 36 and copies characters 36 to 165, or fewer
                // if the line ends sooner.
                editable.append(lts, scanStart, Math.min(lts.length, col + 65));
                // The caret is set at the column's place inside the window, capped at the window's
                // length.
                Selection.setSelection(editable, Math.min(col - scanStart, editable.length()));
                // Selection.moveRight moves the caret one step right using the buffer's layout,
                // and the new selection start is read back.
                Selection.moveRight(editable, buffer.layout);
                int relEnd = Selection.getSelectionStart(editable);
                // The shared buffer is emptied and its selection removed so the next user of
                // ClipboardBuffer starts with no text.
                editable.clear();
                Selection.removeSelection(editable);
                int next = relEnd + scanStart;
                long target;
                // The caret could not move and sits at the line end, so the move wraps; on the
                // last line the target stays at the line end.
                if (next == lineLen && col == next) {
                    int nextLine = line + 1;
                    if (nextLine == lr.lines.size()) {
                        target = SegmentMath.pack(line, lineLen);
                    } else {
                        target = SegmentMath.pack(nextLine, 0);
                    }
                } else {
                    target = SegmentMath.pack(line, next);
                }
                return editor.getText().slicer().slice((int) (target >> 32), (int) (target & 0xFFFFFFFFL));
            }

            case 17: { // start of the expanded selection
                CodeEditor editor = (CodeEditor) thiz;
                // SegmentMath.expand is called with true here and the start of the returned pair
                // is kept.
                EditorRange expanded = SegmentMath.expand((EditorRange) arg, editor.getText(), true).first;
                return editor.getText().slicer().slice(expanded.line, expanded.column);
            }

            case 18: { // end of the expanded selection
                CodeEditor editor = (CodeEditor) thiz;
                // Called with false, keeping the end of the pair.
                EditorRange expanded = SegmentMath.expand((EditorRange) arg, editor.getText(), false).second;
                return editor.getText().slicer().slice(expanded.line, expanded.column);
            }

            case 19: {
                EditorHost host = (EditorHost) thiz;
                // The host is passed to KeyRouter with the flags from changedFlags(1); the return
                // value only fills the Function2 result.
                KeyRouter.moveUp(ComposeEmitterKt.changedFlags(1), host);
                return UnitValue.INSTANCE;
            }

            case 20: {
                EditorHost host = (EditorHost) thiz;
                KeyRouter.moveDown(ComposeEmitterKt.changedFlags(1), host);
                return UnitValue.INSTANCE;
            }

            case 21: {
                EditorHost host = (EditorHost) thiz;
                KeyRouter.moveLeft(ComposeEmitterKt.changedFlags(1), host);
                return UnitValue.INSTANCE;
            }

            case 22: {
                EditorHost host = (EditorHost) thiz;
                KeyRouter.moveRight(ComposeEmitterKt.changedFlags(1), host);
                return UnitValue.INSTANCE;
            }

            case 23: { // dex browser title text
                EditorHost scope = (EditorHost) thiz;
                int intKey = (Integer) arg;
                // arg's bit 0 and whether its low two bits equal 2 decide, through tryAcquire, if
                // the title is emitted or the host released.
                if (scope.tryAcquire(intKey & 1, (intKey & 3) != 2)) {
                    // The title string is formatted with the host, then shown with all other
                    // parameters passed as given.
                    TextKt.show(StringFormatter.format(R.string.dex_browser_title, scope), null, 0L, 0L, null,
                            0L, 0L, 0, false, 0, 0, null, scope, 0, 0, 262142);
                } else {
                    scope.release();
                }
                return UnitValue.INSTANCE;
            }

            case 24: { // back arrow icon, built once and cached
                EditorHost scope = (EditorHost) thiz;
                int intKey = (Integer) arg;
                if (scope.tryAcquire(intKey & 1, (intKey & 3) != 2)) {
                    // The icon is read from a static cache field so the path is built on the first
                    // call only.
                    ImageVectorCache backIcon = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۖ۫;
                    if (backIcon == null) {
                        // Path commands are added in drawing order and turned into one path with a
                        // solid brush.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", true);
                        int tint = IconData.resId;
                        SolidColorBrush brush = new SolidColorBrush(Colors.DEFAULT);
                        ArrayList cmds = new ArrayList<>(32);
                        cmds.add(new MoveTo(20.0f, 11.0f));
                        cmds.add(new HorizontalLineTo(7.83f));
                        cmds.add(new LineTo(5.59f, -5.59f));
                        cmds.add(new ArcTo(12.0f, 4.0f));
                        cmds.add(new LineTo(-8.0f, 8.0f));
                        cmds.add(new LineTo(8.0f, 8.0f));
                        cmds.add(new LineTo(1.41f, -1.41f));
                        cmds.add(new ArcTo(7.83f, 13.0f));
                        cmds.add(new HorizontalLineTo(20.0f));
                        cmds.add(new VerticalLineTo(-2.0f));
                        cmds.add(CloseCommand.INSTANCE);
                        ImageVectorBuilder.addPath(builder, cmds, brush);
                        backIcon = builder.build();
                        // Storing the built icon makes later calls skip the builder.
                        com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۖ۫ = backIcon;
                    }
                    // The icon is painted with the text "back to last page" as its description.
                    IconPainter.paint(backIcon, "back to last page", null, 0L, scope, 48, 12);
                } else {
                    scope.release();
                }
                return UnitValue.INSTANCE;
            }

            case 25: { // key as is, value through Functions.keyOp
                Object[] out = new Object[2];
                Context2 context = (Context2) thiz;
                MapEntry e = (MapEntry) arg;
                out[0] = e.key;
                // Only the value is transformed, with Functions.keyOp and the context; the key is
                // copied unchanged.
                out[1] = Functions.apply(e.value, Functions.keyOp, context);
                return OperationKind.pack(out);
            }

            case 26: { // ValueBox unwrap
                return ((ValueBox) arg).value;
            }

            case 27: { // list of the two floats
                Float[] out = new Float[2];
                FloatPair p = (FloatPair) arg;
                out[0] = p.x;
                out[1] = p.y;
                return OperationKind.pack(out);
            }

            case 28: { // both longs as TickKey through Functions.pairOp
                Object[] out = new Object[2];
                Context2 context = (Context2) thiz;
                LongPair p = (LongPair) arg;
                long lo = p.first;
                // Each long is wrapped in its own TickKey and sent through the same pairOp with
                // the context, first before second.
                TickKey loKey = new TickKey(lo);
                FunctionPair op = Functions.pairOp;
                out[0] = Functions.apply(loKey, op, context);
                long hi = p.second;
                out[1] = Functions.apply(new TickKey(hi), op, context);
                return OperationKind.pack(out);
            }

            default: { // FontWeightKey unwrap
                // Any kind not matched above lands here and treats arg as a FontWeightKey.
                return ((FontWeightKey) arg).weight;
            }
        }
    }
}
