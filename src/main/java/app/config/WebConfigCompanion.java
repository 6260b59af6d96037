package app.config;

import kotlinx.serialization.KSerializer;

public final class WebConfigCompanion {
    /**
     * Every call returns the same WebConfigSerializer.INSTANCE object.
     */
    public final KSerializer<WebConfig> serializer() {
        return WebConfigSerializer.INSTANCE;
    }
}
