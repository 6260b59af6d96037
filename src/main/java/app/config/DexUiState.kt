/*
 * Bundles a loading flag, an optional error message and an optional root PackageNode.
 */
package app.config

public data class DexUiState(
    val isLoading: Boolean,
    val error: String?,
    val rootNode: PackageNode?
)
