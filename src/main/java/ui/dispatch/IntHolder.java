/*
 * A mutable int box whose text form shows the value and the identity hash in hexadecimal.
 */
package ui.dispatch;

import kotlin.text.CharsKt;

public final class IntHolder {
    public int element = 0;

    @Override
    public String toString() {
        int i = this.element;
        int hashCode = hashCode();
        CharsKt.checkRadix(16);
        // The hash code is printed in base 16 after the radix is validated.
        return "IntRef(element = " + i + ")@" + Integer.toString(hashCode, 16);
    }
}
