/*
 * Kotlin function type marker over six parameter types and result R.
 */
package app.function;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends kotlin.Function<R> {
}
