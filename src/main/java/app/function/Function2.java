/*
 * Two-argument function type for Kotlin interop: invoke maps P1, P2 to R.
 */
package app.function;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 p1, P2 p2);
}
