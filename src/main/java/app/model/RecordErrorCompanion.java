/*
 * Returns the shared RecordErrorSerializer instance as the serializer for MethodRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordErrorCompanion {

    public final KSerializer<MethodRecord> serializer() {
        return RecordErrorSerializer.INSTANCE;
    }
}
