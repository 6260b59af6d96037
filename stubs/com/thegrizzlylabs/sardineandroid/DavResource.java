// Stand-in for sardine-android's DavResource (not served): one entry of a PROPFIND answer.
package com.thegrizzlylabs.sardineandroid;

import android.net.Uri;

import java.util.Date;

public class DavResource {
    private final String href;
    private final Long contentLength;
    private final Date modified;
    private final boolean directory;

    public DavResource(String href, Long contentLength, Date modified, boolean directory) {
        this.href = href;
        this.contentLength = contentLength;
        this.modified = modified;
        this.directory = directory;
    }

    public String getHref() {
        return href;
    }

    /** The last path segment of the href, decoded. */
    public String getName() {
        String name = Uri.parse(href).getLastPathSegment();
        return name == null ? "" : name;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public Date getModified() {
        return modified;
    }

    public boolean isDirectory() {
        return directory;
    }
}
