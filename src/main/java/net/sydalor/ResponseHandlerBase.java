/*
 * Declares an abstract ShareUtils subclass that adds no members of its own.
 */
package net.sydalor;

import share.ShareUtils;

public abstract class ResponseHandlerBase extends ShareUtils {
}
