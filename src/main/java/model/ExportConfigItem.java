/*
 * Wraps a fixed config with a mutable flag, so toggling selection never replaces the config
 * itself.
 */
package model;

import app.config2.AppConfig;

/** A config in the export list, and whether it is selected for export. */
public final class ExportConfigItem {
    public final AppConfig config;
    public boolean selected;

    public ExportConfigItem(AppConfig config, boolean selected) {
        this.config = config;
        this.selected = selected;
    }
}
