/*
 * Holds a start time, two scales and a max value; the constructor copies the start time from
 * timing defaults.
 */
package app.util;

public final class TimingConfig {
    public long startTime;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float maxValue = 8f;

    public TimingConfig() {
        int startIndex = timing.TimingDefaults.START_INDEX;
        this.startTime = timing.TimingDefaults.START_TIME;
    }
}
