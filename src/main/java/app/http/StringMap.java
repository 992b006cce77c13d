package app.http;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 参数Map---String,String
 */
public class StringMap extends LinkedHashMap<String, String> implements Serializable {
}
