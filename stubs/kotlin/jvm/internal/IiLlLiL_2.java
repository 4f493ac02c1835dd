// Stand-in for a Function0 base class that the shrinker moved into kotlin.jvm.internal (origin
// unknown).
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function0;

public abstract class IiLlLiL_2 implements Function0<Object> {
}
