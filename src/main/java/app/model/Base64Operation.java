/*
 * Enum with two values that selects between encoding and decoding.
 */
package app.model;

public enum Base64Operation {
    Encode,
    Decode;

    Base64Operation() {
    }
}
