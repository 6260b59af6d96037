package m6;

/** A builder already holding the first parts of a toString text. */
public final class StringBuilders {
    public static StringBuilder of(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
