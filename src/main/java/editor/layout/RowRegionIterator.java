/*
 * Steps forward through the rows of a TextLayout from a start index, copying each RowRegion into
 * one shared RowRegionEntry and marking whether it opens a new line. Only the first constructor
 * puts a TextLayout in source and a RowRegionEntry in cache, which are the types hasNext and next
 * cast to. reset moves the cursor back to the start index, so the same iterator can be walked
 * again.
 */
package editor.layout;

import android.content.res.TypedArray;
import android.util.SparseArray;

import app.coroutine.ExceptionContext;

import state.StateHolder;

import ui.dispatch.ComposerStateCache;

import util.Preconditions;
import util.StyledComponent;

public final class RowRegionIterator implements ResettableIterator {
    public final Object cache;
    public final int startIndex;
    public int index;
    public final Object source;

    public RowRegionIterator(TextLayout textLayout, int i) {
        this.source = textLayout;
        this.index = i;
        this.startIndex = i;
        this.cache = new RowRegionEntry();
    }

    public RowRegionIterator(int i, int i2, StateHolder stateHolder, ExceptionContext exceptionContext) {
        this.cache = stateHolder;
        this.startIndex = i;
        this.index = i2;
        this.source = exceptionContext;
    }

    /**
     * Reads two resource IDs from the attributes as the start and current index, each 0 when
     * absent.
     */
    public RowRegionIterator(StyledComponent styledComponent, ComposerStateCache composerStateCache) {
        this.cache = new SparseArray();
        this.source = styledComponent;
        TypedArray typedArray = (TypedArray) composerStateCache.attributes;
        this.startIndex = typedArray.getResourceId(28, 0);
        this.index = typedArray.getResourceId(53, 0);
    }

    @Override
    public final boolean hasNext() {
        int i = this.index;
        // Fails for a negative index as well as one past the end, so a start index below zero
        // yields nothing.
        return i >= 0 && i < ((TextLayout) this.source).rows.size();
    }

    @Override
    public final RowRegionEntry next() {
        // The same entry object is refilled on every call, so a caller must copy its fields before
        // asking for the next row.
        RowRegionEntry rowRegionEntry = (RowRegionEntry) this.cache;
        TextLayout textLayout = (TextLayout) this.source;
        if (!hasNext()) {
            Preconditions.noSuchElement();
            return null;
        }
        RowRegion rowRegion = (RowRegion) textLayout.rows.get(this.index);
        rowRegionEntry.line = rowRegion.line;
        rowRegionEntry.startColumn = rowRegion.startColumn;
        rowRegionEntry.endColumn = rowRegion.endColumn;
        int i = this.index;
        rowRegionEntry.firstInLine = i <= 0 || ((RowRegion) textLayout.rows.get(i - 1)).line != rowRegion.line;
        this.index++;
        return rowRegionEntry;
    }

    @Override
    public final void reset() {
        this.index = this.startIndex;
    }
}
