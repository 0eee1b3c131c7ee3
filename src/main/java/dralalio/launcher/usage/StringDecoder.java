/*
 * Turns encoded input into strings: decodeChars XORs each short in an array slice with one mask,
 * decode parses a hex string into bytes, and getKey XORs the int returned by
 * _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3 with a fixed constant. None of the methods reads or writes the key
 * field.
 */
package dralalio.launcher.usage;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int key = 99;

    // XORs a slice of the array with the mask.
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        // Each short is cut to a 16-bit char, e.g. 0x48 ^ 0x01 gives 0x49, 'I'; an offset + length
        // past the array end throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }

        return new String(chars);
    }

    // Never returns: the marker loop below does not end.
    public static String decode(String hex) {
        int index = 0;
        String digits = "";
        String noise = "";

        // After 15 passes, digits is "0123456789abcde" and noise is at least 15 characters long,
        // since each pass appends one or two decimal digits of a random 0 to 9 XORed with the pass
        // number.
        for (int i = 0; i < 15; ++i) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            // Each character pair gives the high and low nibble, e.g. "4a" gives 4 << 4 | 10 = 74;
            // an odd-length input makes charAt(i + 1) throw.
            out.write(digits.indexOf(hex.charAt(i)) << 4 | digits.indexOf(hex.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        String marker = "a";

        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int count = marker.length();
        int noiseLength = noise.length();

        for (int i = 0; i < count; ++i) {
            bytes[i] ^= noise.charAt(i % noiseLength);
        }

        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e2\u06df") ^ 0x1ab624;
    }
}
