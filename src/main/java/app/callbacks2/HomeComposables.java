/*
 * Builds four ComposableLambdaImpl objects once, during static initialization. Each wraps a
 * different NoAnimTransitionLambda instance (cases 0 to 3) under its own integer key, with the
 * second constructor argument false for all four.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Composable lambdas of the home screen, built once. */
public abstract class HomeComposables {
    /**
     * These fields are final and set only in the static block, so every reader gets the same four
     * objects.
     */
    public static final ComposableLambdaImpl bannerLambda;
    public static final ComposableLambdaImpl tabLambda;
    public static final ComposableLambdaImpl listLambda;
    public static final ComposableLambdaImpl emptyLambda;

    static {
        NoAnimTransitionLambda instance = NoAnimTransitionLambda.INSTANCE_CASE_0;
        bannerLambda = new ComposableLambdaImpl(-1579169729, false, instance);


        NoAnimTransitionLambda instance2 = NoAnimTransitionLambda.INSTANCE_CASE_1;
        tabLambda = new ComposableLambdaImpl(-1481443800, false, instance2);


        NoAnimTransitionLambda instance3 = NoAnimTransitionLambda.INSTANCE_CASE_2;
        listLambda = new ComposableLambdaImpl(-1035906489, false, instance3);


        NoAnimTransitionLambda instance4 = NoAnimTransitionLambda.INSTANCE_CASE_3;
        emptyLambda = new ComposableLambdaImpl(-590369178, false, instance4);
    }
}
