/*
 * Marks a listener method for NetworkChangeCallback. Runtime retention lets reflection read its
 * netType filter.
 */
package app.network2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkListener {
    NetType netType();
}
