/*
 * Three-argument function type for Kotlin interop: invoke maps P1–P3 to R.
 */
package app.function;

public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
