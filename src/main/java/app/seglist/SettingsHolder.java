/*
 * Keeps one MultiTypeHost, created when the class loads, with its parent cleared.
 */
package app.seglist;

import app.host.MultiTypeHost;

public abstract class SettingsHolder {

    public static final MultiTypeHost host;

    static {
        MultiTypeHost multiTypeHost = new MultiTypeHost(24, false);
        multiTypeHost.parent = null;
        host = multiTypeHost;
    }
}
