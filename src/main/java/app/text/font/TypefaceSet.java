/*
 * Holds two mutable ComposeSlot references, head and tail, that stay null until assigned.
 */
package app.text.font;

import runtime.ComposeSlot;

public final class TypefaceSet {
    public ComposeSlot head;
    public ComposeSlot tail;
}
