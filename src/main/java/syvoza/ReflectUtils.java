package syvoza;

import java.lang.reflect.Field;

/**
 * Writes a field by name, looking through the object's class and its superclasses.
 */
public class ReflectUtils {

    public static boolean setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
