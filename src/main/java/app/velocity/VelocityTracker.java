/*
 * Splits two-dimensional input into two independent one-dimensional trackers, one per axis. Each
 * point arrives as a timestamp plus one long that packs both coordinates as float bits.
 */
package app.velocity;

public final class VelocityTracker {
    public final VelocityTracker1D xAxis;
    public final VelocityTracker1D yAxis;
    public long lastTime;

    public VelocityTracker() {
        // Both axes use the default tracker constructor, strategy 1 and not differential.
        VelocityTracker1D velocityTracker1D = new VelocityTracker1D();
        this.xAxis = velocityTracker1D;
        VelocityTracker1D velocityTracker1D2 = new VelocityTracker1D();
        this.yAxis = velocityTracker1D2;
    }

    public final void addPoint(long j, long j2) {
        // The high 32 bits carry the x float's bits and the low 32 bits carry y's. The mask keeps
        // y's bits when the low word has its sign bit set.
        this.xAxis.addDataPoint(j, Float.intBitsToFloat((int) (j2 >> 32)));
        this.yAxis.addDataPoint(j, Float.intBitsToFloat((int) (j2 & 4294967295L)));
    }
}
