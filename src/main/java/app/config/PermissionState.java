/*
 * Outcomes of a permission check: GRANT, or one of four NO_ states.
 */
package app.config;

public enum PermissionState {
   GRANT,
   NO_ROOT,
   NO_SHIZUKU,
   NO_STORAGE,
   NO_ALIVE;
}
