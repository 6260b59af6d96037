/*
 * Declares one hook that turns a pipeline Chain into a Source.
 */
package net.jalvovia.client;

import pipeline.Chain;

public interface RequestInterceptor {
    Source intercept(Chain chain);
}
