package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns IntentSerializer.INSTANCE typed as the serializer for HookRule.
 */
public final class HookRuleCompanion {
    public final KSerializer<HookRule> serializer() {
        return IntentSerializer.INSTANCE;
    }
}
