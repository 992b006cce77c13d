package app.http;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 参数Map---String,Object
 */
public class ParamMap extends LinkedHashMap<String, Object> implements Serializable {
}
