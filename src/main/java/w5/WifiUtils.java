package w5;

import java.util.HashMap;
import java.util.Map;

/**
 * Wi-Fi helpers for the channel graph: channel of a frequency, one colour per SSID.
 */
public class WifiUtils {
    private static final int[] PALETTE = {0xFF3DA8F5, 0xFFFF9800, 0xFF4CAF50, 0xFFE91E63, 0xFF9C27B0,
            0xFFFFEB3B, 0xFF00BCD4, 0xFFF44336, 0xFF8BC34A, 0xFF795548};
    private static final Map<String, Integer> colors = new HashMap<>();

    /** Forgets the colours handed out, so the next SSIDs start the palette again. */
    public static synchronized void init() {
        colors.clear();
    }

    /** The same SSID keeps its colour; new ones take the next palette colour. */
    public static synchronized int getSsidColor(String ssid) {
        Integer color = colors.get(ssid);
        if (color == null) {
            color = PALETTE[colors.size() % PALETTE.length];
            colors.put(ssid, color);
        }
        return color;
    }

    /** Channel number of a centre frequency in MHz (2.4, 5 and 6 GHz bands), -1 if none. */
    public static int getChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        }
        if (frequency >= 5955 && frequency <= 7115) {
            return (frequency - 5950) / 5;
        }
        if (frequency >= 5160 && frequency <= 5885) {
            return (frequency - 5000) / 5;
        }
        return -1;
    }
}
