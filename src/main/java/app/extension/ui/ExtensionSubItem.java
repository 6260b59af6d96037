/*
 * Holds one switch row that also leads to a sub screen. key names the setting and name the screen,
 * next to a title, a description and a mutable enabled state.
 */
package app.extension.ui;

/** A manager row with a switch (the setting named key) that also opens the screen named name. */
public final class ExtensionSubItem {
    public final String key;
    public final String name;
    public final String title;
    public final String description;
    public boolean enabled;

    public ExtensionSubItem(String key, String name, String title, String description, boolean enabled) {
        this.key = key;
        this.name = name;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
    }
}
