/*
 * A named tree item that can have children; isPackage is true only for PackageNode instances.
 */
package app.config;

public interface NamedItem {
    String getName();

    default boolean isPackage() {
        return this instanceof PackageNode;
    }

    boolean hasChildren();
}
