package loader

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.ClassNode
import app.config.NamedItem
import app.config.PackageNode
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.FieldInfo
import model.MethodInfo
import org.jf.dexlib2.AccessFlags
import org.jf.dexlib2.DexFileFactory

/**
 * View model of the dex browser: reads the dex files of a picked APK into a package tree and
 * holds the class and member picked in it.
 */
class ApkLoader(private val application: Application) : AndroidViewModel(application) {
    val nodes = MutableStateFlow<List<NamedItem>>(emptyList())
    /** Class name of the member picked last. */
    val title: MutableState<String> = mutableStateOf("")
    val error: MutableState<String?> = mutableStateOf(null)
    val selectedMethod: MutableState<MethodInfo?> = mutableStateOf(null)
    val selectedField: MutableState<FieldInfo?> = mutableStateOf(null)

    fun load(uri: Uri?) {
        if (uri == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // dexlib2 reads APKs from files, so the picked content is copied to the cache first.
                val file = File(application.cacheDir, "dex_browser.apk")
                application.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                val container = DexFileFactory.loadDexContainer(file, null)
                val root = ArrayList<NamedItem>()
                for (entryName in container.dexEntryNames) {
                    for (classDef in container.getEntry(entryName)!!.dexFile.classes) {
                        val className = javaName(classDef.type)
                        val parts = className.split('.')
                        var children = root
                        for (part in parts.dropLast(1)) {
                            val node = children.firstOrNull { it is PackageNode && it.name == part } as PackageNode?
                                ?: PackageNode(part, ArrayList()).also { children.add(it) }
                            children = node.children
                        }
                        children.add(ClassNode(parts.last(), className,
                            classDef.methods.mapTo(ArrayList()) { m ->
                                MethodInfo(m.name, className, m.parameterTypes.map { javaName(it.toString()) }, javaName(m.returnType))
                            },
                            classDef.fields.mapTo(ArrayList()) { f ->
                                FieldInfo(f.name, javaName(f.type), AccessFlags.STATIC.isSet(f.accessFlags))
                            },
                            AccessFlags.INTERFACE.isSet(classDef.accessFlags)))
                    }
                }
                error.value = null
                nodes.value = root
            } catch (e: Exception) {
                error.value = e.message ?: e.toString()
            }
        }
    }

    fun toggle(node: NamedItem) {
        val expanded = if (node is PackageNode) node.expanded else (node as ClassNode).expanded
        expanded.value = !expanded.value
    }

    companion object {
        private val PRIMITIVES = mapOf('V' to "void", 'Z' to "boolean", 'B' to "byte", 'S' to "short",
            'C' to "char", 'I' to "int", 'J' to "long", 'F' to "float", 'D' to "double")

        /** Turns a dex type descriptor (Lcom/a/B; [I) into a Java type name (com.a.B, int[]). */
        private fun javaName(type: String): String = when (type[0]) {
            '[' -> javaName(type.substring(1)) + "[]"
            'L' -> type.substring(1, type.length - 1).replace('/', '.')
            else -> PRIMITIVES.getValue(type[0])
        }

        val Factory = viewModelFactory { initializer { ApkLoader(this[APPLICATION_KEY]!!) } }
    }
}
