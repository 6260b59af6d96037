/*
 * Converts JVM type descriptors to Java source names. convert walks a descriptor list one
 * character at a time: it reads leading '[' as array dimensions, then either an L...; class name
 * or a one-letter primitive, and joins the names with commas. Any malformed input makes convert
 * return the original text.
 */
package app.hook2;

/** Turns JVM descriptors (Lcom/a/B; I [B) into the Java names that the hook rules hold. */
public final class DescriptorParser {
    /** A class descriptor "Lcom/a/B;" gives "com.a.B"; any other text is kept. */
    public static String parse(String text) {
        if (text.startsWith("L") && text.endsWith(";")) {
            return text.substring(1, text.length() - 1).replace('/', '.');
        }
        return text;
    }

    /** A descriptor list like "(ILjava/lang/String;[B)V" gives "int,java.lang.String,byte[]"; text with ',' or '.' is kept. */
    public static String convert(String text) {
        String s = text.trim();
        if (s.startsWith("(")) {
            // Keeps only what lies between '(' and ')', which drops the return type; with no ')'
            // the rest of the text is used.
            s = s.substring(1, s.indexOf(')') < 0 ? s.length() : s.indexOf(')'));
        }
        // A comma or dot means the text is already in Java form, so it is returned as given,
        // untrimmed.
        if (s.contains(",") || s.contains(".")) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int dims = 0;
            while (i < s.length() && s.charAt(i) == '[') {
                dims++;
                i++;
            }
            // A '[' at the end with no element type after it, as in "I[", makes the whole
            // conversion fail.
            if (i >= s.length()) {
                return text;
            }
            String name;
            char c = s.charAt(i);
            if (c == 'L') {
                int end = s.indexOf(';', i);
                if (end < 0) {
                    return text;
                }
                name = s.substring(i + 1, end).replace('/', '.');
                i = end + 1;
            } else {
                // An unknown letter, such as 'X', gives null, and the original text is returned.
                name = primitive(c);
                if (name == null) {
                    return text;
                }
                i++;
            }
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(name);
            for (int d = 0; d < dims; d++) {
                out.append("[]");
            }
        }
        // For example, "([[IJ)V" gives "int[][],long", and "()V" gives an empty string.
        return out.toString();
    }

    private static String primitive(char c) {
        switch (c) {
            case 'Z': return "boolean";
            case 'B': return "byte";
            case 'C': return "char";
            case 'S': return "short";
            case 'I': return "int";
            case 'J': return "long";
            case 'F': return "float";
            case 'D': return "double";
            case 'V': return "void";
            default: return null;
        }
    }
}
