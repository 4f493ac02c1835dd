/*
 * Runs a dispatcher task on the main thread each time the watched view tree finishes a global
 * layout pass. The task runs directly when the caller is already on the main thread and is posted
 * through a main-looper handler otherwise. The activity is held only through a weak reference, so
 * this listener does not keep it alive. Each entry point first asks CrashShield whether this
 * instance is disabled, and it passes any throwable back to CrashShield instead of letting it
 * escape.
 */
package app.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.crashshield.CrashShield;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap registry = new HashMap();

    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean dispatched = new AtomicBoolean(false);

    public LayoutWatcher(Activity activity) {
        activityRef = new WeakReference(activity);
        // The handler is bound to the main looper, so a task posted from any thread runs on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void checkLayout() {
        // Once CrashShield disables this instance, every call returns at once.
        if (!CrashShield.isObjectCrashing(this)) {
            try {
                iIILL1LI.TaskDispatcher taskDispatcher = new iIILL1LI.TaskDispatcher(this, 24);
                // Run directly on the main thread, otherwise post to it
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    taskDispatcher.run();
                } else {
                    // Posting defers the task to a later main-loop turn, so it does not run before
                    // this call returns.
                    this.mainHandler.post(taskDispatcher);
                }
            } catch (Throwable th) {
                CrashShield.handleThrowable(this, th);
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (!CrashShield.isObjectCrashing(this)) {
            try {
                // Global layout callbacks arrive on the UI thread, so checkLayout takes its
                // direct-run branch here.
                checkLayout();
            } catch (Throwable th) {
                CrashShield.handleThrowable(this, th);
            }
        }
    }
}
