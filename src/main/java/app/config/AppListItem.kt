/*
 * Holds the displayed details of one installed application, with value equality over all six
 * properties, including the nullable versionCode.
 */
package app.config

public class AppListItem(
    public final val name: String,
    public final val packageName: String,
    public final val versionName: String,
    public final val versionCode: String?,
    public final val installedTime: String,
    public final val targetApi: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppListItem) {
            return false
        }
        // Items are equal only when every property matches, and a null versionCode equals only
        // another null.
        return name == other.name &&
            packageName == other.packageName &&
            versionName == other.versionName &&
            versionCode == other.versionCode &&
            installedTime == other.installedTime &&
            targetApi == other.targetApi
    }

    /**
     * Folds the six property hashes in the same order that equals compares them, multiplying the
     * running result by 31 before each one is added.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + packageName.hashCode()
        result = result * 31 + versionName.hashCode()
        // Null-safe: the Any?.hashCode() extension yields 0 for null
        result = result * 31 + versionCode.hashCode()
        result = result * 31 + installedTime.hashCode()
        // The last step is the same fold written as hash plus result times 31.
        return targetApi.hashCode() + result * 31
    }

    override fun toString(): String {
        return "AppListItem(name=" + name + ", packageName=" + packageName + ", versionName=" + versionName +
            ", versionCode=" + versionCode + ", installedTime=" + installedTime + ", targetApi=" + targetApi + ")"
    }
}
