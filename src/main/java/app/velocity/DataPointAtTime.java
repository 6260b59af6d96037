/*
 * Holds one timestamped float sample, with value-based equality over both fields and a matching
 * hash code, so two samples with the same time and value compare equal and hash alike.
 */
package app.velocity;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public String toString() {
        return new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint=")
                .append(this.dataPoint).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime other = (DataPointAtTime) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0f apart from -0.0f, which plain ==
        // would not.
        return this.time == other.time && Float.compare(this.dataPoint, other.dataPoint) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the time hash, multiplied by 31, with the value hash, so samples that differ only
        // in time still hash apart.
        return Float.hashCode(this.dataPoint) + ((Long.hashCode(this.time) * 31)  );
    }
}
