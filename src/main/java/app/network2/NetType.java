/*
 * Network categories that annotated listeners receive and use as their filter.
 */
package app.network2;

public enum NetType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    NONE
}
