package app.constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The speed-test server URLs of each operator code ("1".."4"), as the speed screen last grouped them.
 */
public class OperatorTypeUtils {
    private static final Map<String, List<String>> cache = new HashMap<>();

    /** A copy of the cache. */
    public static synchronized Map<String, List<String>> getOperatorCache() {
        return new HashMap<>(cache);
    }

    public static synchronized void saveOperatorCache(Map<String, List<String>> map) {
        cache.putAll(map);
    }

    public static synchronized void clearOperatorCache() {
        cache.clear();
    }

    public static synchronized List<String> getOperatorDomains(Integer operator) {
        return cache.get(String.valueOf(operator));
    }
}
