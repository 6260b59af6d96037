/*
 * Converts between horizontal positions and character offsets on one text line with mixed text
 * directions. Both methods take a pooled MeasuredRow for the whole line, give it the layout's line
 * breaks when the provider is a TextLayout, then walk the line's directional runs in order and add
 * up their widths. measureRange returns the width up to an offset, and offsetAt goes the other
 * way, finding the offset under an x position.
 */
package editor.layout;

import app.prefs.LineRange;
import app.prefs.TextSpan;

import bidi.LineDirections;

import graphics.MeasuredRow;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class TextRunMeasure {
    /**
     * Returns the width from the start of range i2 to i3 up to offset i4 on line i.
     */
    public static float measureRange(CodeEditor codeEditor, RegionProvider regionProvider, LineRange lineRange, int i, int i2, int i3, int i4) {
        LineDirections directions = lineRange.getDirections(i);
        TextSpan textSpan = lineRange.getLine(i);
        MeasuredRow row = MeasuredRow.acquire(codeEditor.ۦۛ۬.ۦۗۛ);
        row.setup(lineRange, i, 0, textSpan.length, regionProvider.editor.ۦۗۖ(), codeEditor.getTextPaint(), codeEditor.getRenderContext());
        if (regionProvider instanceof TextLayout) {
            row.lineBreaks = ((TextLayout) regionProvider).getLineBreaks(i);
        }
        float f = 0.0f;
        int end = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(i4, i2, i3);
        int length = directions.runs.length;
        int i5 = 0;
        while (i5 < length) {
            int runStart = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunStart(i5), i2, i3);
            int runEnd = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunEnd(i5), i2, i3);
            // Stops once a run begins past the target offset or has nothing left after adjustment.
            if (runStart > end || runStart > runEnd) {
                break;
            }
            // A run that ends before the target is counted at its full width.
            if (runEnd < end) {
                f += row.measure(runStart, runEnd);
                i5++;
            } else if (directions.isRunRtl(i5)) {
                f += row.measure(i4, runEnd);
                i5++;
            } else {
                f += row.measure(runStart, end);
                i5++;
            }
        }
        // Gives the row back to the pool before returning.
        row.recycle();
        return f;
    }

    /**
     * Returns the offset on line i, within range i2 to i3, that lies under x position f, with f2
     * holding the width of the runs already passed.
     */
    public static int offsetAt(CodeEditor codeEditor, RegionProvider regionProvider, LineRange lineRange, int i, int i2, int i3, float f) {
        int offset;
        int result;
        LineDirections directions = lineRange.getDirections(i);
        long[] runs = directions.runs;
        TextSpan textSpan = lineRange.getLine(i);
        MeasuredRow row = MeasuredRow.acquire(codeEditor.ۦۛ۬.ۦۗۛ);
        row.setup(lineRange, i, 0, textSpan.length, regionProvider.editor.ۦۗۖ(), codeEditor.getTextPaint(), codeEditor.getRenderContext());
        if (regionProvider instanceof TextLayout) {
            row.lineBreaks = ((TextLayout) regionProvider).getLineBreaks(i);
        }
        float f2 = 0.0f;
        int i4 = 0;
        for (int i5 = 0; i5 < runs.length; i5++) {
            int runStart = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunStart(i5), i2, i3);
            int runEnd = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunEnd(i5), i2, i3);
            // Skips a run whose adjusted end falls on the range start, since it adds no width.
            if (runEnd != i2) {
                // Reaching a run that starts at the range end means x lies beyond the range; the
                // previous run's boundary is returned, its start when right-to-left and its end
                // otherwise, and run 0 stands in when this is the first run.
                if (runStart == i3) {
                    if (i5 > 0) {
                        i4 = i5 - 1;
                    }
                    if (directions.isRunRtl(i4)) {
                        result = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunStart(i4), i2, i3);
                    } else {
                        result = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunEnd(i4), i2, i3);
                    }
                    return result;
                }
                float width = f2 + row.measure(runStart, runEnd);
                // Once the total width reaches x, the offset lies in this run; with earlier runs
                // 30 wide, this one 40 and x of 45, a left-to-right run searches 15 in from its
                // start and a right-to-left run 25 in from its far edge.
                if (width >= f) {
                    // the high 32 bits of the result hold the character offset
                    if (directions.isRunRtl(i5)) {
                        offset = (int) (row.findOffset(runStart, width - f) >> 32);
                    } else {
                        offset = (int) (row.findOffset(runStart, f - f2) >> 32);
                    }
                    row.recycle();
                    return offset;
                }
                f2 = width;
            }
        }
        row.recycle();
        // If x lies past all runs, the last run's outer boundary is returned.
        int lastRun = runs.length - 1;
        if (directions.isRunRtl(lastRun)) {
            return com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunStart(lastRun), i2, i3);
        }
        return com.bumptech.glide.u6e5u6e1u6ecu6e5.ۥۡ۬ۥ(directions.getRunEnd(lastRun), i2, i3);
    }
}
