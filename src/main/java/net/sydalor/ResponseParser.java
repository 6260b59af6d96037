/*
 * Declares one operation that parses a response Source into an object.
 */
package net.sydalor;

import java.io.IOException;

import net.jalvovia.client.Source;

public interface ResponseParser {
    Object parse(Source source) throws IOException;
}
