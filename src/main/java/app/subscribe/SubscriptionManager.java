package app.subscribe;

import app.service.TopicRegistrar;

/** The Xposed framework's service once it is bound; null while none is connected. */
public final class SubscriptionManager {
    public static TopicRegistrar service = null;
}
