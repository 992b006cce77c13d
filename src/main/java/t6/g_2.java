package t6;

public final class g_2 extends i_2 {

    /**
     * Delegates to h_2.a with the same initializer.
     */
    public static f_2 a(a7.a_2 initializer) {
        return h_2.a(initializer);
    }

}
