package app.subscribe;

/** Callback that TopicRegistrar hands to the framework's service along with a scope request. */
public interface TopicCallback {
}
