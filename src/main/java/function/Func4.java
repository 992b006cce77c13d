package function;

import kotlin.Function;

/**
 * Function type with four parameters.
 */
public interface Func4<P1, P2, P3, P4, R> extends Function<R> {
}
