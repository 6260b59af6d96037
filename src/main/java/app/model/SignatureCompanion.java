/*
 * Returns SignatureSerializer.INSTANCE as the serializer for SignatureRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SignatureCompanion {
  public final KSerializer<SignatureRecord> serializer() {
    return SignatureSerializer.INSTANCE;
  }
}
