/*
 * One static field for the whole process; setting it replaces the binder for every reader.
 */
package me.galriZo.feature.settings.ui;

import privileged.PermissionService;

/** The privileged service's binder once it is connected; null until then. */
public final class ServiceClient {
    public static PermissionService binder;
}
