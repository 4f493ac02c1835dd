/*
 * Fallback loader keyed only on whether a request has an attachment: with one, support is 1 and
 * the result wraps code 6001 around a PlainException, and without one, support is 0 and the result
 * is null.
 */
package app.loader;

import android.os.Looper;

import player.PlayerHandle;

import request.MediaRequest;

import session.SessionContext;

public final class DefaultResourceLoader implements ResourceLoader {

    @Override
    public final int checkSupport(MediaRequest request) {
        return request.attachment != null
                ? 1 : 0;
    }

    @Override
    public final void attach(Looper executor, PlayerHandle handler) {
    }

    @Override
    public final com.google.gson.internal.iilLiILi_2 createResult(SessionContext session, MediaRequest request) {
        return request.attachment != null
                ? new com.google.gson.internal.iilLiILi_2(new CodedIOException(new PlainException(), 6001), 17)
                : null;
    }
}
