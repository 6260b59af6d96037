/*
 * Holds only the title and description text of a row; it carries no key and no state.
 */
package app.extension.ui;

/** A manager row that only opens a screen. */
public final class ExtensionSubNextItem {
    public final String title;
    public final String description;

    public ExtensionSubNextItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
