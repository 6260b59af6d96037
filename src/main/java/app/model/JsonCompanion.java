package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives the shared JsonSerializer instance as the serializer for Json2.
 */
public final class JsonCompanion {
    public final KSerializer<Json2> serializer() {
        return JsonSerializer.INSTANCE;
    }
}
