/*
 * Hands out the one shared serializer instance used for FileOperation values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class FileOperationCompanion {
    public FileOperationCompanion() {
    }

    public final KSerializer<FileOperation> serializer() {
        return FileOperationSerializer.INSTANCE;
    }
}
