package app.model;

/** A line of the floating record window: the record's text as it was printed. */
public final class PrintItem {
    public final String text;

    public PrintItem(String text) {
        this.text = text;
    }
}
