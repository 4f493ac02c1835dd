/*
 * Immutable position and length pair, with EMPTY as a shared zero span; toString prints, for
 * example, Span[position = 3, length = 4].
 */
package app.text;

public final class Span {

    public static final Span EMPTY = new Span(0, 0);

    public final int position;
    public final int length;

    public Span(int pos, int len) {
        this.position = pos;
        this.length = len;
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName())
                .append("[position = ")
                .append(position)
                .append(", length = ")
                .append(length)
                .append("]")
                .toString();
    }
}
