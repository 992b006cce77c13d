package t6;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class g_2 {

    /**
     * Delegates to LazyKt.lazy with the same initializer.
     */
    public static Lazy a(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

}
