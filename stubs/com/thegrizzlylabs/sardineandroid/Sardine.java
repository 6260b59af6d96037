// Stand-in for the sardine-android WebDAV client (not served): the members the app calls.
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Propfind;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface Sardine {
    void setCredentials(String username, String password);

    List<DavResource> list(String url, Propfind body) throws IOException;

    InputStream get(String url) throws IOException;

    void put(String url, byte[] data) throws IOException;

    void createDirectory(String url) throws IOException;

    boolean exists(String url) throws IOException;
}
