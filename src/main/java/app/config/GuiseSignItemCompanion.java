package app.config;

import kotlinx.serialization.KSerializer;

public final class GuiseSignItemCompanion {
    /**
     * Every call hands out the same GuiseSignItemSerializer.INSTANCE object.
     */
    public final KSerializer<GuiseSignItem> serializer() {
        return GuiseSignItemSerializer.INSTANCE;
    }
}
