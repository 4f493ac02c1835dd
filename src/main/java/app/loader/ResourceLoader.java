/*
 * Loaders rate a request with checkSupport, receive a looper and player handle through attach, and
 * build a result with createResult.
 */
package app.loader;

import android.os.Looper;

import player.PlayerHandle;

import request.MediaRequest;

import session.SessionContext;

public interface ResourceLoader {
    int checkSupport(MediaRequest request);

    void attach(Looper runner, PlayerHandle authenticator);

    com.google.gson.internal.iilLiILi_2 createResult(SessionContext context, MediaRequest request);

    /**
     * prepare and release default to doing nothing, so implementations override only what they
     * need.
     */
    default void prepare() {
    }

    default void release() {
    }

    /**
     * Shared DefaultResourceLoader; interface fields are implicitly static and final.
     */
    DefaultResourceLoader DEFAULT = new DefaultResourceLoader();
}
