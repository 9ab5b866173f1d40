/*
 * Zero-argument function type for Kotlin interop, returning R from invoke.
 */
package app.function;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
