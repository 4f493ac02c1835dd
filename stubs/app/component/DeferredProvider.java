// Stand-in for Firebase components' OptionalProvider: a provider set once, and the handler waiting
// for it.
package app.component;

import app.inject.ValueProvider;

public final class DeferredProvider {
    public interface Handler {
        void onProvided(ValueProvider<?> provider);
    }

    public static final ValueProvider<Object> EMPTY = () -> null;

    public ValueProvider<?> delegate = EMPTY;
    public Handler handler;

    public DeferredProvider(Handler handler) {
        this.handler = handler;
    }
}
