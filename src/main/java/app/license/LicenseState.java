package app.license;

/** The state of the app's licence. No licence is activated in this build, so none is active. */
public final class LicenseState {
    public boolean isActive(String packageName) {
        return false;
    }
}
