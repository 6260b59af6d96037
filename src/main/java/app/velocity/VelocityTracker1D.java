/*
 * Estimates a one-dimensional velocity from recent samples held in a 20-slot ring buffer.
 * addDataPoint advances the ring index and overwrites the oldest slot. getCurrentVelocity walks
 * backward from the newest sample, gathering values and times relative to it. It then applies
 * either a least-squares fit or an accumulated-work formula, scales the result by 1000 and clamps
 * it to plus or minus the given maximum.
 */
package app.velocity;

import enums.Strategy;
import errors.SerializationErrors;
import logging.Logger;
import app.util2.SystemProperties;

public final class VelocityTracker1D {
    public final DataPointAtTime[] samples;
    public final float[] coefficients;
    public final float[] dataPoints;
    public final int strategy;
    public final int minSampleSize;
    public final float[] times;
    public final boolean differential;
    public int index;

    public VelocityTracker1D() {
        this(1, false);
    }

    /**
     * The argument is ignored: this always builds a differential tracker with strategy 2.
     */
    public VelocityTracker1D(int ignored) {
        this(2, true);
    }

    public VelocityTracker1D(int strategy, boolean differential) {
        this.differential = differential;
        this.strategy = strategy;
        // Differential trackers reject strategies 0 and 1 at construction.
        if (differential) {
            if (strategy == 0) {
                throw null;
            }
            if (strategy == 1) {
                SerializationErrors.fail("Lsq2 not (yet) supported for differential axes");
                throw null;
            }
        }
        int ordinal = Strategy.ordinal(strategy);
        int minSampleSize;
        // Ordinal 0, the least-squares path, needs at least 3 samples; ordinal 1, the work-based
        // path, needs only 2.
        if (ordinal != 0) {
            if (ordinal != 1) {
                SerializationErrors.unreachable();
                throw null;
            }
            minSampleSize = 2;
        } else {
            minSampleSize = 3;
        }
        this.minSampleSize = minSampleSize;
        this.samples = new DataPointAtTime[20];
        this.dataPoints = new float[20];
        this.times = new float[20];
        this.coefficients = new float[3];
    }

    public final void addDataPoint(final long n, final float n2) {
        // The index advances before the write, so index always points at the newest sample; the
        // very first sample lands in slot 1.
        this.index = (this.index + 1) % 20;
        final DataPointAtTime dataPointAtTime = this.samples[this.index];
        // Sample objects are created once per slot and reused after the ring wraps.
        if (dataPointAtTime == null) {
            final DataPointAtTime created = new DataPointAtTime();
            created.time = n;
            created.dataPoint = n2;
            this.samples[this.index] = created;
            return;
        }
        dataPointAtTime.time = n;
        dataPointAtTime.dataPoint = n2;
    }

    public final float getCurrentVelocity(float n) {
        float velocity = 0.0f;
        // A non-positive maximum only logs a warning; the clamp below still uses it.
        if (!(n > 0.0f)) {
            Logger.warn("maximumVelocity should be a positive value. You specified=" + n);
        }
        int index = this.index;
        final DataPointAtTime[] samples = this.samples;
        final DataPointAtTime newest = samples[index];
        if (newest != null) {
            int sampleCount = 0;
            DataPointAtTime previous = newest;
            do {
                final DataPointAtTime sample = samples[index];
                if (sample == null) {
                    break;
                }
                // Ages are measured against the newest sample, so the newest has age 0.
                final float age = newest.time - sample.time;
                final float gap = Math.abs(sample.time - previous.time);
                // With strategy 1 or a differential axis, gaps are measured between neighbouring
                // samples; otherwise each gap is measured against the newest sample.
                previous = (this.strategy != 1 && !this.differential) ? newest : sample;
                // stop at samples that are too old or follow too long a pause
                if (age > 100.0f || gap > 40.0f) {
                    break;
                }
                this.dataPoints[sampleCount] = sample.dataPoint;
                // Times are stored as negative ages, so older samples have more negative times.
                this.times[sampleCount] = -age;
                // Steps back one slot, wrapping from 0 to 19.
                index = (index == 0 ? 20 : index) - 1;
            } while (++sampleCount < 20);
            // Too few usable samples yield zero velocity.
            if (sampleCount >= this.minSampleSize) {
                final float[] dataPoints = this.dataPoints;
                final float[] times = this.times;
                final int ordinal = Strategy.ordinal(this.strategy);
                float result;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        SerializationErrors.unreachable();
                        return 0.0f;
                    }
                    // Walks from the oldest gathered sample toward the newest, skipping pairs that
                    // share a timestamp. The first segment's work is halved. For example, times
                    // [0, -10] and values [5, 0] give segment velocity 0.5, work 0.25 halved to
                    // 0.125, and result sqrt(0.25) = 0.5.
                    final int last = sampleCount - 1;
                    float nextTime = times[last];
                    int i = last;
                    float work = 0.0f;
                    while (i > 0) {
                        final int j = i - 1;
                        final float time = times[j];
                        if (nextTime != time) {
                            // A differential axis treats each stored value as the change itself,
                            // negated, rather than differencing neighbouring values.
                            final float segmentVelocity = (this.differential ? -dataPoints[j] : dataPoints[i] - dataPoints[j]) / (nextTime - time);
                            final float delta = segmentVelocity - Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                            work += Math.abs(segmentVelocity) * delta;
                            if (i == last) {
                                work *= 0.5f;
                            }
                        }
                        i--;
                        nextTime = time;
                    }
                    result = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                } else {
                    result = 0.0f;
                    try {
                        final float[] coefficients = this.coefficients;
                        SystemProperties.solveLeastSquares(times, dataPoints, sampleCount, coefficients);
                        // The fitted coefficient at index 1 is taken as the velocity.
                        result = coefficients[1];
                    } catch (IllegalArgumentException ex) {
                        // the fit failed; the velocity stays zero
                    }
                }
                // The 0.5 from the example above becomes 500 before clamping.
                velocity = result * 1000;
            } else {
                velocity = 0.0f;
            }
        }
        // NaN and zero both come out as zero.
        if (velocity == 0.0f || Float.isNaN(velocity)) {
            velocity = 0.0f;
        } else {
            // Clamps to the range -n to n. With n = 8000, 9000 becomes 8000 and -9000 becomes
            // -8000, while -100 is returned unchanged at the early return.
            if (velocity > 0.0f) {
                if (!(velocity > n)) {
                    n = velocity;
                }
            } else {
                n = -n;
                if (!(velocity < n)) {
                    return velocity;
                }
            }
            velocity = n;
        }
        return velocity;
    }
}
