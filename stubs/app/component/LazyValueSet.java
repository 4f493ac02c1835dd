// Stand-in for Firebase components' LazySet: providers wait until the set of values is made.
package app.component;

import app.inject.ValueProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LazyValueSet {
    public Set<Object> values;
    public final List<ValueProvider<?>> pendingProviders = new ArrayList<>();
}
