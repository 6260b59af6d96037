/*
 * Returns Base64Mode's lazily cached serializer, cast to a typed KSerializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class Base64ModeCompanion {

    public final KSerializer<Base64Mode> serializer() {
        return (KSerializer) Base64Mode.cachedSerializer().getValue();
    }
}
