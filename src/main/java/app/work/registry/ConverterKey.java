package app.work.registry;

import components.Converter;

/**
 * Holds a converter with the source and target classes it maps between.
 */
public final class ConverterKey {
    public final Class from;
    public final Class to;
    public final Converter converter;

    public ConverterKey(Class from, Class to, Converter converter) {
        this.from = from;
        this.to = to;
        this.converter = converter;
    }
}
