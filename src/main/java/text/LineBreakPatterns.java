package text;

import java.util.regex.Pattern;

/**
 * Compiles the line-break pattern when the class is loaded.
 */
public final class LineBreakPatterns {
    static {
        // Alternation order matters: "\r" is tried before "\r\n", so a CRLF pair matches as two
        // breaks.
        Pattern.compile("\\r|\\n|\\r\\n");
    }
}
