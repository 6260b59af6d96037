// Stand-in for sardine-android's OkHttpSardine (not served): a small WebDAV client over OkHttp
// (PROPFIND depth 1, GET, PUT, MKCOL) with basic authentication. Failures throw IOException.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.model.Propfind;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpSardine implements Sardine {
    private static final String DAV = "DAV:";
    private final OkHttpClient client;
    private String authorization;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void setCredentials(String username, String password) {
        authorization = Credentials.basic(username, password);
    }

    private Response execute(Request.Builder builder) throws IOException {
        if (authorization != null) builder.header("Authorization", authorization);
        Response response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ")");
        }
        return response;
    }

    @Override
    public List<DavResource> list(String url, Propfind body) throws IOException {
        // The body argument is ignored here and an allprop PROPFIND is always sent, whereas the
        // library sends the Propfind it is given.
        RequestBody xml = RequestBody.create("<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:allprop/></D:propfind>",
                MediaType.get("text/xml; charset=utf-8"));
        try (Response response = execute(new Request.Builder().url(url).header("Depth", "1").method("PROPFIND", xml))) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList responses = factory.newDocumentBuilder().parse(response.body().byteStream())
                    .getElementsByTagNameNS(DAV, "response");
            SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            List<DavResource> resources = new ArrayList<>();
            for (int i = 0; i < responses.getLength(); i++) {
                Element entry = (Element) responses.item(i);
                String length = text(entry, "getcontentlength");
                String modified = text(entry, "getlastmodified");
                Date date = null;
                try {
                    if (modified != null) date = rfc1123.parse(modified);
                } catch (java.text.ParseException ignored) {
                }
                resources.add(new DavResource(text(entry, "href"), length == null ? null : Long.valueOf(length), date,
                        entry.getElementsByTagNameNS(DAV, "collection").getLength() > 0));
            }
            return resources;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    @Override
    public InputStream get(String url) throws IOException {
        return execute(new Request.Builder().url(url).get()).body().byteStream();
    }

    @Override
    public void put(String url, byte[] data) throws IOException {
        execute(new Request.Builder().url(url).put(RequestBody.create(data, null))).close();
    }

    @Override
    public void createDirectory(String url) throws IOException {
        execute(new Request.Builder().url(url).method("MKCOL", null)).close();
    }

    @Override
    public boolean exists(String url) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).head();
        if (authorization != null) builder.header("Authorization", authorization);
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.code() == 404) return false;
            if (!response.isSuccessful()) throw new IOException("Unexpected response (" + response.code() + ")");
            return true;
        }
    }
}
