/*
 * Shows the classes loaded by ApkLoader as an expandable package tree and opens a dialog for a
 * picked method or field. PackageTreeScreen collects the view model's node list and hands it to
 * treeItems, which walks it recursively and emits package rows, class rows and, under each
 * expanded class, a details item. A click on a member in ClassDetails writes the class name into
 * title and the entry into selectedMethod or selectedField. The screen reads those values on its
 * next recomposition and shows MethodDialog or FieldDialog. Their Open button passes title and the
 * entry out through onSelect or onSelectField, and Close clears the selection.
 */
package galvaro

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.config.ClassNode
import app.config.NamedItem
import app.config.PackageNode
import loader.ApkLoader
import me.galrizo.lite.R
import model.FieldInfo
import model.MethodInfo

/**
 * Hosts the tree and both member dialogs. Opening a file, expanding nodes and picking members all
 * go through the shared ApkLoader instance, and only the dialogs' Open buttons call back out of
 * the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PackageTreeScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onSelect: (String, MethodInfo) -> Unit,
    onSelectField: (String, FieldInfo) -> Unit
) {
    // The factory builds the ApkLoader once per ViewModelStoreOwner, so the loaded tree and the
    // selections survive recomposition and configuration changes.
    val viewModel: ApkLoader = viewModel(factory = ApkLoader.Factory)
    val title = viewModel.title
    // Each new list emitted by nodes recomposes the screen and rebuilds every tree item from the
    // root.
    val nodes by viewModel.nodes.collectAsState()

    // GetContent gives back null when the user cancels the picker, and that value goes to load
    // unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.load(uri)
    }

    // The dialog stays up while selectedMethod is non-null, and onDismiss removes it by setting it
    // back to null. onOpen reads title when it is clicked, not when the dialog was built.
    val method = viewModel.selectedMethod.value
    if (method != null) {
        MethodDialog(
            title = title.value,
            method = method,
            onDismiss = { viewModel.selectedMethod.value = null },
            onOpen = { onSelect(viewModel.title.value, method) }
        )
    }

    val field = viewModel.selectedField.value
    if (field != null) {
        FieldDialog(
            title = title.value,
            field = field,
            onDismiss = { viewModel.selectedField.value = null },
            onOpen = { onSelectField(viewModel.title.value, field) }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Packages") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { launcher.launch("*/*") }) {
                        Icon(Icons.Filled.FolderOpen, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            // A load error appears as the first list item, above the tree, and does not clear the
            // nodes beneath it.
            viewModel.error.value?.let {
                item { Text(stringResource(R.string.dex_browser_error_format, it), color = MaterialTheme.colorScheme.error) }
            }
            // The root call uses depth 0 and an empty path, so top-level package names get no
            // leading dot.
            treeItems(nodes, 0, viewModel, "")
        }
    }
}

/**
 * Shows the method name and the class name. Close, tapping outside the dialog and the back button
 * all call onDismiss, and only Open calls onOpen.
 */
@Composable
fun MethodDialog(title: String, method: MethodInfo, onDismiss: () -> Unit, onOpen: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = method.methodName, style = MaterialTheme.typography.titleMedium)
                PackageTreeLabel(name = "Class", detail = title)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(text = "Close") }
                    TextButton(onClick = onOpen) { Text(text = "Open") }
                }
            }
        }
    }
}

/**
 * The expanded flag sets the icon, tint, elevation and font weight. Indentation is 16dp per level,
 * so depth 2 starts at 32dp.
 */
@Composable
fun PackageTreeNode(node: PackageNode, depth: Int, onClick: () -> Unit) {
    val expanded = node.expanded
    val icon = if (expanded.value) Icons.Filled.FolderOpen else Icons.Filled.Folder
    val tint = if (expanded.value) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        shape = MaterialTheme.shapes.small,
        tonalElevation = if (expanded.value) 2.dp else 0.dp
    ) {
        Row(
            modifier = Modifier.padding(start = (depth * 16).dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, tint = tint)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = node.name,
                fontWeight = if (expanded.value) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}

/**
 * Same layout as MethodDialog, with the field name as its heading.
 */
@Composable
fun FieldDialog(title: String, field: FieldInfo, onDismiss: () -> Unit, onOpen: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = field.fieldName, style = MaterialTheme.typography.titleMedium)
                PackageTreeLabel(name = "Class", detail = title)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(text = "Close") }
                    TextButton(onClick = onOpen) { Text(text = "Open") }
                }
            }
        }
    }
}

/** Adds one lazy item per package and class; expanded packages add their children one level deeper. */
fun LazyListScope.treeItems(nodes: List<NamedItem>, depth: Int, viewModel: ApkLoader, path: String) {
    // Packages sort before classes because false orders before true, and then each group sorts by
    // name. For example [Foo class, b package, a package] becomes a, b, Foo.
    for (node in nodes.sortedWith(compareBy<NamedItem>({ it !is PackageNode }, { it.name }))) {
        when (node) {
            is PackageNode -> {
                // Builds the dotted path handed to the children: path "com" and name "example"
                // give "com.example".
                val fullName = if (path.isEmpty()) node.name else path + "." + node.name
                // The prefix keeps a package key from matching a class or details key made from
                // the same hash code.
                item(key = "pkg_" + node.hashCode()) {
                    PackageTreeNode(node, depth) { viewModel.toggle(node) }
                }
                // Reading expanded here makes a toggle rebuild the list, so the children appear or
                // disappear one level deeper.
                if (node.expanded.value) {
                    treeItems(node.children, depth + 1, viewModel, fullName)
                }
            }
            is ClassNode -> {
                item(key = "cls_" + node.hashCode()) {
                    PackageTreeRow(node, depth) { viewModel.toggle(node) }
                }
                // The details item exists only while the class is expanded, so ClassDetails is
                // always composed with expanded already true.
                if (node.expanded.value) {
                    item(key = "details_" + node.hashCode()) {
                        // The full class name is shown and handed back with a picked member.
                        ClassDetails(node, depth, viewModel, node.className)
                    }
                }
            }
        }
    }
}

/**
 * Draws a class row without an icon. The 32dp spacer matches a package row's 24dp default icon
 * plus its 8dp gap, so class names line up with package names at the same depth.
 */
@Composable
fun PackageTreeRow(node: ClassNode, depth: Int, onClick: () -> Unit) {
    val expanded = node.expanded
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(horizontal = 8.dp, vertical = 2.dp)
    // The filled background marks the class whose members are currently listed below it.
    val color = if (expanded.value) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = color
    ) {
        Row(
            modifier = Modifier.padding(start = (depth * 16).dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(32.dp))
            Text(
                text = node.name,
                fontWeight = if (expanded.value) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}

@Composable
fun ClassDetails(node: ClassNode, depth: Int, viewModel: ApkLoader, className: String) {
    val expanded = node.expanded
    // Indented past the row's icon column
    val startPadding = (depth * 16 + 48).dp
    // Expansion is animated from the top edge, so the list grows downward under its class row.
    AnimatedVisibility(
        visible = expanded.value,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = startPadding, end = 8.dp, bottom = 4.dp)) {
            PackageTreeLabel(name = "Class", detail = className)
            // Methods are listed first and fields after, each in the order the node holds them. A
            // click stores the class name and the entry in the view model, which opens its dialog.
            for (method in node.methods) {
                Text(
                    text = method.methodName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.title.value = className; viewModel.selectedMethod.value = method }
                        .padding(vertical = 4.dp)
                )
            }
            for (field in node.fields) {
                Text(
                    text = field.fieldName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.title.value = className; viewModel.selectedField.value = field }
                        .padding(vertical = 4.dp)
                )
            }
        }
    }
}

/**
 * Puts the label and a colon in a fixed 100dp column. The detail gets the rest of the row through
 * its weight, so a long class name wraps within its own column.
 */
@Composable
fun PackageTreeLabel(name: String, detail: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(
            text = name + ":",
            modifier = Modifier.width(100.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = detail,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
