package app.config;

import kotlinx.serialization.KSerializer;

public final class ExitConfigCompanion {
    /**
     * Every call returns the same ExitConfigSerializer.INSTANCE object.
     */
    public final KSerializer<ExitConfig> serializer() {
        return ExitConfigSerializer.INSTANCE;
    }
}
