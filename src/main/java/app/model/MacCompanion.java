/*
 * Hands out the one shared serializer used for HmacRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MacCompanion {
    public MacCompanion() {
    }

    public final KSerializer<HmacRecord> serializer() {
        return MacSerializer.INSTANCE;
    }
}
