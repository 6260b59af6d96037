/*
 * Returns the shared HookConfig serializer singleton, typed for HookConfig values.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ToastConfigCompanion {
   public final KSerializer<HookConfig> serializer() {
      return HookConfigSerializer.INSTANCE;
   }
}
