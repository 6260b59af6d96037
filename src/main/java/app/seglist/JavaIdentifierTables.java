/*
 * Precomputes, once at class load, two bitsets covering every char value: one records whether
 * Character allows that char to start a Java identifier, the other whether it may continue one.
 */
package app.seglist;

import java.util.Arrays;

// Bit tables over all chars: one bit per char telling whether it may start or continue a Java identifier.
public abstract class JavaIdentifierTables {

    public static int[] identifierPart = null;

    public static int[] identifierStart = null;

    public static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    static {
        if (identifierStart == null) {
            // 65536 chars at 32 bits per int need 2048 ints, and char c lives in word c/32 at bit
            // c%32, so '$' (36) sets bit 4 of word 1.
            identifierPart = new int[2048];
            identifierStart = new int[2048];
            Arrays.fill(identifierPart, 0);
            Arrays.fill(identifierStart, 0);
            for (int i = 0; i <= 65535; i++) {
                char c = (char) i;
                if (Character.isJavaIdentifierPart(c)) {
                    int[] iArr = identifierPart;
                    int i2 = i / 32;
                    iArr[i2] = iArr[i2] | (1 << (i % 32));
                }
                if (Character.isJavaIdentifierStart(c)) {
                    int[] iArr2 = identifierStart;
                    int i3 = i / 32;
                    iArr2[i3] = iArr2[i3] | (1 << (i % 32));
                }
            }
        }
    }
}
