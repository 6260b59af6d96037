package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives the shared DialogSerializer instance as the serializer for Dialog2.
 */
public final class DialogCompanion {
    public final KSerializer<Dialog2> serializer() {
        return DialogSerializer.INSTANCE;
    }
}
