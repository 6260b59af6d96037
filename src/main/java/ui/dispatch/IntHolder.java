package ui.dispatch;

import app.util2.SystemProperties;

public final class IntHolder {
    public int element = 0;

    @Override
    public String toString() {
        int i = this.element;
        int hashCode = hashCode();
        SystemProperties.checkRadix(16);
        return "IntRef(element = " + i + ")@" + Integer.toString(hashCode, 16);
    }
}
