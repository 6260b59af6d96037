package app.config

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Package entry in the dex browser tree; its children are sub-packages and classes.
 */
public class PackageNode(
    @JvmField public val name: String,
    public val children: ArrayList<NamedItem>
) : NamedItem {
    override fun getName(): String = name
    override fun hasChildren(): Boolean = true

    public val expanded: MutableState<Boolean> = mutableStateOf(false)
}
