package m6;

/** One step of the 31-multiplier hash chain of the row models. */
public final class HashUtils {
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
