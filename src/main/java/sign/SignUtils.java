package sign;

import app.crypto.EncryptUtil;

import java.util.Map;
import java.util.SortedMap;

/**
 * Signs request parameters: k=v pairs in key order joined by '&', then "&key=" and the key,
 * as an upper-case MD5 hex digest.
 */
public class SignUtils {
    public static String sign(SortedMap<Object, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return EncryptUtil.encrypt(sb.toString(), "UTF-8").toUpperCase();
    }
}
