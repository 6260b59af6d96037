/*
 * Describes one class by a name, a className, method and field lists and an interface flag, plus a
 * Compose state holding an expanded flag that starts at false. Equality and hashing cover every
 * property, including the expansion state holder.
 */
package app.config

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import model.FieldInfo
import model.MethodInfo

public class ClassNode(
    @JvmField public val name: String,
    public val className: String,
    public val methods: ArrayList<MethodInfo>,
    public val fields: ArrayList<FieldInfo>,
    public val isInterface: Boolean
) : NamedItem {
    override fun getName(): String = name
    /**
     * This always returns false, so callers that check hasChildren see no children even when
     * methods or fields are non-empty.
     */
    override fun hasChildren(): Boolean = false
    /**
     * This is backed by Compose snapshot state, so writing expanded.value triggers recomposition
     * of composables that read it.
     */
    public val expanded: MutableState<Boolean> = mutableStateOf(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ClassNode) {
            return false
        }
        return name == other.name &&
            className == other.className &&
            methods == other.methods &&
            fields == other.fields &&
            isInterface == other.isInterface &&
            expanded == other.expanded
    }

    /**
     * The method and field lists are hashed by content, so adding to either ArrayList changes the
     * result.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + className.hashCode()
        result = result * 31 + methods.hashCode()
        result = result * 31 + fields.hashCode()
        result = result * 31 + isInterface.hashCode()
        result = result * 31 + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClassNode(name=" + name + ", className=" + className + ", methods=" + methods +
            ", fields=" + fields + ", isInterface=" + isInterface + ", expanded=" + expanded + ")"
    }
}
