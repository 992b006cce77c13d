package app.constants;

import com.lannoto.base_task.bean.FlagTimeBean;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Host parts of a test URL and its timed name lookup.
 */
public class HostResolver {
    /** The URL's host when it is an IP literal, else null. */
    public static String extractIpAddress(String url) {
        String host = extractHost(url);
        return host != null && (host.matches("\\d{1,3}(\\.\\d{1,3}){3}") || host.indexOf(':') >= 0) ? host : null;
    }

    public static String extractHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Resolves the URL's host: enabled on success, content the address, elapsedTime in ms. */
    public static FlagTimeBean pingHost(String url) {
        FlagTimeBean bean = new FlagTimeBean();
        long start = System.currentTimeMillis();
        String host = extractHost(url);
        try {
            if (host != null && !host.isEmpty()) {
                bean.content = InetAddress.getByName(host).getHostAddress();
                bean.enabled = true;
            }
        } catch (Exception e) {
            bean.enabled = false;
        }
        bean.elapsedTime = System.currentTimeMillis() - start;
        return bean;
    }
}
