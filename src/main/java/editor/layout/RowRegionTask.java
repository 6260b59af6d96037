/*
 * Runs as a background task that collects the regions for a span of lines of a TextLayout and
 * wraps them in a LineRegions tagged with one line number. The constructor builds a TextMeasurer
 * from the editor's text paint, ready before compute runs.
 */
package editor.layout;

import graphics.TextMeasurer;

import java.util.ArrayList;

import tasks.TaskCallback;

public final class RowRegionTask extends RegionTask {
    public final TextLayout textLayout;
    public final int startLine;
    public final int line;
    public final int endLine;
    public final TextMeasurer measurer;

    /**
     * The arguments come in the order line, start line, end line, which differs from the field
     * order.
     */
    public RowRegionTask(TextLayout textLayout, TaskCallback taskCallback, int i, int i2, int i3) {
        super(textLayout, taskCallback);
        this.textLayout = textLayout;
        this.startLine = i2;
        this.line = i;
        this.endLine = i3;
        TextMeasurer textMeasurer = new TextMeasurer(textLayout.editor.ۦۙۜ);
        this.measurer = textMeasurer;
        textMeasurer.set(textLayout.editor.getTextPaint());
        // Refreshes the measurer after copying the paint, so its measurements follow the editor's
        // current paint.
        textMeasurer.refresh();
    }

    @Override
    public final Object compute() {
        // Marks the editor's layout as busy before any lines are walked.
        this.textLayout.editor.setLayoutBusy(true);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // The collector fills both lists while the lines from startLine to endLine are visited,
        // and only arrayList goes into the result.
        this.textLayout.lineRange.forLines(this.startLine, this.endLine, new RegionCollector(this, arrayList2, arrayList));
        LineRegions lineRegions = new LineRegions();
        lineRegions.line = this.line;
        lineRegions.regions = arrayList;
        return lineRegions;
    }
}
