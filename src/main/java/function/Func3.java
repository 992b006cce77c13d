package function;

import kotlin.Function;

/**
 * Function type with three parameters.
 */
public interface Func3<P1, P2, P3, R> extends Function<R> {
}
