/*
 * Holds one switch row of the manager list: the setting key, a title, a description and the
 * current state. Only enabled is mutable.
 */
package app.extension.ui;

/** A manager row with a switch only: the setting named key. */
public final class ExtensionItem {
    public final String key;
    public final String title;
    public final String description;
    public boolean enabled;

    public ExtensionItem(String key, String title, String description, boolean enabled) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
    }
}
