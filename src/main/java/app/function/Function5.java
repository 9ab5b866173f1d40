/*
 * Kotlin function type marker over five parameter types and result R.
 */
package app.function;

public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}
