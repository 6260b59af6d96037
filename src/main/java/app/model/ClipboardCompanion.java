/*
 * Returns the shared ClipboardSerializer instance as the serializer for ClipboardRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ClipboardCompanion {
    public final KSerializer<ClipboardRecord> serializer() {
        return ClipboardSerializer.INSTANCE;
    }
}
