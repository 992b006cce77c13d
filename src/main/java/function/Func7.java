package function;

import kotlin.Function;

/**
 * Function type with seven parameters.
 */
public interface Func7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
