/*
 * Reads an HTTP response in one of three ways chosen by kind, and each path passes the response to
 * ShareUtils.checkResponse on the way.
 */
package net.sydalor;

import errors.HttpException;

import net.jalvovia.client.Source;

import share.ShareUtils;

public final class ResponseHandler extends ShareUtils {
    public final int kind;

    public ResponseHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object parse(Source source) throws HttpException {
        switch (this.kind) {
            // Kind 0 asks whether something exists: a 2xx status gives TRUE and 404 gives FALSE,
            // while any other status gives TRUE only if checkResponse returns normally.
            case 0:
                int i = source.statusCode;
                if (200 <= i && i <= 299) {
                    ShareUtils.checkResponse(source);
                    return Boolean.TRUE;
                }
                if (i == 404) {
                    return Boolean.FALSE;
                }
                ShareUtils.checkResponse(source);
                return Boolean.TRUE;
            // Kind 1 returns the whole body as a string.
            case 1:
                ShareUtils.checkResponse(source);
                return source.body.content().readString();
            // Any other kind returns null after the check.
            default:
                ShareUtils.checkResponse(source);
                return null;
        }
    }
}
