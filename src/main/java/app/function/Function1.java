/*
 * One-argument function type for Kotlin interop: invoke maps P1 to R.
 */
package app.function;

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
