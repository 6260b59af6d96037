/*
 * Wraps a TopicCallback in a new MapEntry; TopicRegistrar uses it as the factory for
 * computeIfAbsent.
 */
package app.service;

import java.util.function.Function;

import app.subscribe.TopicCallback;

public final class ServiceWrapperFunction implements Function {
	@Override
	public final Object apply(Object topicCallback) {
		TopicCallback callback = (TopicCallback) topicCallback;
		return new MapEntry(callback);
	}
}
