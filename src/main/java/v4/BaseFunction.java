package v4;

/**
 * The common super-interface of the function types in app.function; R is the result type.
 */
public interface BaseFunction<R> {
}
