package app.config;

import kotlinx.serialization.KSerializer;

public final class PopupConfigCompanion {
    /**
     * Every call returns the same PopupConfigSerializer.INSTANCE object.
     */
    public final KSerializer<PopupConfig> serializer() {
        return PopupConfigSerializer.INSTANCE;
    }
}
