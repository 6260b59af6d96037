package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives the shared IntentExtraSerializer instance as the serializer for IntentExtra.
 */
public final class IntentExtraCompanion {
    public final KSerializer<IntentExtra> serializer() {
        return IntentExtraSerializer.INSTANCE;
    }
}
