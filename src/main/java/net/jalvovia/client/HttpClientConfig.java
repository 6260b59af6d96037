/*
 * Holds the settings for an HTTP client as public mutable fields, with defaults filled in by field
 * initializers and the constructor. There are no methods, so nothing is checked: any field can be
 * overwritten, including with null, and callers read and write the fields directly. The SSL socket
 * factory, proxy selector, trust manager and the fields typed OperationKind and ShareUtils get no
 * default and stay null until set.
 */
package net.jalvovia.client;

import androidx.fragment.app.u6e6u6d9u6e7;

import operations.OperationKind;

import pool.PoolHolder;

import security.CertificateChecker;

import share.ShareUtils;

import app.wrapper.TaggedValue;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public SSLSocketFactory sslSocketFactory;
    public ProxySelector proxySelector;
    public X509TrustManager x509TrustManager;
    public OperationKind operationKind;
    public ShareUtils shareUtils;
    public u6e6u6d9u6e7 dispatcher = new u6e6u6d9u6e7(6);
    public TaggedValue taggedValue = new TaggedValue(16, (byte) 0);
    /**
     * The list field is final, so the list object stays the same and interceptors are added to it
     * in place.
     */
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public PoolHolder poolHolder = new PoolHolder(22);
    public boolean retryOnFailure = true;
    public Authenticator authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public BasicAuthenticator proxyAuthenticator;
    public BasicAuthenticator emptyAuthenticator;
    public BasicAuthenticator basicAuthenticator;
    public SocketFactory socketFactory;
    public List protocols;
    public List connectionSpecs;
    public CertificateChecker certificateChecker;
    public TypedWrapper typedWrapper;
    public int readTimeout;
    public int callTimeout;
    public int connectTimeout;
    public long pingInterval;

    public HttpClientConfig() {
        // One default instance is stored in both authenticator and basicAuthenticator.
        BasicAuthenticator it = Authenticator.DEFAULT;
        this.authenticator = it;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.proxyAuthenticator = BasicAuthenticator.PROXY;
        this.emptyAuthenticator = BasicAuthenticator.NONE;
        this.basicAuthenticator = it;
        this.socketFactory = SocketFactory.getDefault();
        this.protocols = Defaults.DEFAULT_PROTOCOLS;
        this.connectionSpecs = Defaults.DEFAULT_CONNECTION_SPECS;
        this.certificateChecker = CertificateChecker.DEFAULT;
        this.typedWrapper = TypedWrapper.DEFAULT;
        // The read, call and connect timeouts all start at the same 10000.
        this.readTimeout = 10000;
        this.callTimeout = 10000;
        this.connectTimeout = 10000;
        this.pingInterval = 1024L;
    }
}
