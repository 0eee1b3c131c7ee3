/*
 * Turns encoded input into strings: decodeChars XORs an array slice of shorts with one mask,
 * decode parses a hex string into bytes XORed with random digits, and getKey XORs the int returned
 * by _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3 with a fixed constant.
 */
package dralalio.launcher.util;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ByteStringDecoder {
    public static int key = -98;

    // XORs a slice of the array with the mask.
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    // Throws for any non-empty input.
    public static String decode(String hex) {
        int index = 0;
        String digits = "";
        String noise = "";

        // Builds digits as "0123456789abcde" and a random noise string at least 15 characters
        // long, so the later modulo never divides by zero.
        for (int i = 0; i < 15; ++i) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        // charAt(-2) throws StringIndexOutOfBoundsException on the first pass; an empty input
        // skips the loop and decode returns "".
        while (hex.length() > 0) {
            out.write(digits.indexOf(hex.charAt(-2)) << 4 | digits.indexOf(hex.charAt(-1)));
        }

        byte[] bytes = out.toByteArray();
        int count = bytes.length;
        int noiseLength = noise.length();
        // Byte i is XORed with noise character i % noiseLength, so the noise repeats when there
        // are more bytes than noise characters.
        for (; index < count; index++) {
            bytes[index] ^= noise.charAt(index % noiseLength);
        }

        return new String(bytes);
    }

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e5\u06e8") ^ 0x1ABAA3;
    }
}
