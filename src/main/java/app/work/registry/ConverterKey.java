/*
 * Immutable record linking a source class and a target class to the Glide ResourceTranscoder that
 * converts between them.
 */
package app.work.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ConverterKey {
    public final Class from;
    public final Class to;
    public final ResourceTranscoder converter;

    public ConverterKey(Class from, Class to, ResourceTranscoder converter) {
        this.from = from;
        this.to = to;
        this.converter = converter;
    }
}
