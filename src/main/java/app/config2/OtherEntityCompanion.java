/*
 * Returns the shared ExtensionConfigEntity serializer singleton on every call.
 */
package app.config2;

import kotlinx.serialization.KSerializer;

public final class OtherEntityCompanion {
  public final KSerializer<ExtensionConfigEntity> serializer() {
    return ExtensionConfigEntitySerializer.INSTANCE;
  }
}
