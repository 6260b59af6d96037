package app.config;

import kotlinx.serialization.KSerializer;

public final class EXGuiseSignConfigCompanion {
    /**
     * Every call returns the same EXGuiseSignConfigSerializer.INSTANCE object.
     */
    public final KSerializer<EXGuiseSignConfig> serializer() {
        return EXGuiseSignConfigSerializer.INSTANCE;
    }
}
