package dralalio.launcher.widget;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

/**
 * Turns encoded input into strings: decodeChars XORs an array slice of shorts with one mask,
 * decode parses a hex string into bytes, and getKey XORs the int returned by
 * _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3 with a fixed constant. The key field here is a boolean.
 */
public class WidgetStringDecoder {
    public static boolean key = true;

    // XORs a slice of the array with the mask.
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        // Each short is cut to a 16-bit char; an offset + length past the array end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }

        return new String(chars);
    }

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e8\u06e6\u06e4") ^ 0xffe5364d;
    }

    // Throws for any input that yields at least one byte.
    public static String decode(String hex) {
        int index = 0;
        String digits = "";
        String noise = "";

        // digits ends as "0123456789abcde"; noise gets one or two random decimal digits per pass,
        // so it has at least 15 characters.
        for (int i = 0; i < 15; ++i) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair gives high and low nibble, e.g. "4a" gives 4 << 4 | 10 = 74; an odd length
            // makes charAt(i + 1) throw.
            out.write(digits.indexOf(hex.charAt(i)) << 4 | digits.indexOf(hex.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        int count = bytes.length;
        int noiseLength = noise.length();

        while (count > 0) {
            // Index -1 throws ArrayIndexOutOfBoundsException on the first pass.
            bytes[-1] ^= noise.charAt(-1 % noiseLength);
        }

        // Reached only with zero bytes, where the condition is false at once and "" is returned.
        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }
}
