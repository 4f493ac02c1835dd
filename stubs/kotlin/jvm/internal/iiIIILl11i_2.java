// Stand-in for a library class that the shrinker moved into kotlin.jvm.internal (origin unknown):
// it keeps the number it is built with.
package kotlin.jvm.internal;

public class iiIIILl11i_2 {
    public final int value;

    public iiIIILl11i_2(int value) {
        this.value = value;
    }
}
