package me.galriZo.feature.config.ui;

import app.config2.AppConfig;
import me.galriZo.core.base.BaseActivity;

/**
 * Minimal version of the config editor's screen (another feature) with only the members
 * SaveRunnable uses, so that SaveRunnable compiles; the config editor's own class replaces it.
 */
public class ConfigActivity extends BaseActivity {
    public String savedConfig;

    public AppConfig currentConfig() {
        throw new UnsupportedOperationException("the config editor");
    }
}
