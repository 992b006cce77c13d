/*
 * Holds one listener method found by NetworkChangeCallback.scanBindings. It keeps the method's
 * single parameter type, the NetType filter from its NetworkListener annotation, and the Method to
 * invoke reflectively.
 */
package app.network2;

import java.lang.reflect.Method;

public class NetMethodBinding {


    private Class<?> parameterType;
    private NetType netType;
    private Method method;

    public NetMethodBinding(Class<?> parameterType, NetType netType, Method method) {
        this.parameterType = parameterType;
        this.netType = netType;
        this.method = method;
    }


    public Method getMethod() {
        return method;
    }

    public NetType getNetType() {
        return netType;
    }


    public Class<?> getParameterType() {
        return parameterType;
    }
}
