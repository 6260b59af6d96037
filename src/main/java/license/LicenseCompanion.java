/*
 * Hands out the one shared serializer used to encode and decode License values.
 */
package license;

import kotlinx.serialization.KSerializer;

public final class LicenseCompanion {
   public final KSerializer<License> serializer() {
      return LicenseSerializer.INSTANCE;
   }
}
