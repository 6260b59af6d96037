package app.config;

import kotlinx.serialization.KSerializer;

public final class ExtBlockDialogCompanion {
    /**
     * The serializer's class name differs from the type it handles. Every call returns its single
     * INSTANCE.
     */
    public final KSerializer<ExtBlockDialog> serializer() {
        return BlockDialogConfigSerializer.INSTANCE;
    }
}
