// Stand-in for the Xposed framework's API (io.github.libxposed:api 100), which is not served: only the
// members the module calls.
package io.github.libxposed.api;

public interface XposedModuleInterface {
    /**
     * This interface is empty here, whereas the library's ModuleLoadedParam reports the process
     * name and whether the process is the system server.
     */
    interface ModuleLoadedParam {
    }

    interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getClassLoader();
    }

    default void onPackageLoaded(PackageLoadedParam param) {
    }
}
