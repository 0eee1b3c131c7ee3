package dralalio.launcher.util;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class RandomKeyStringDecoder {
    public static int key = 86;

    // XORs a slice of the array with the mask.
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }

        return new String(chars);
    }

    // Reads the hex string into bytes and XORs them with random digits;
    // the last loop does not end once the result is longer than one byte.
    public static String decode(String hex) {
        int index = 0;
        String digits = "";
        String noise = "";

        // The digits become "0123456789abcde". Each noise entry is a random 0 to 9 XORed with i,
        // giving one or two decimal characters.
        for (int i = 0; i < 15; ++i) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

        // "4a" becomes 4 << 4 | 10 = 74. An odd-length input throws at charAt(i + 1).
        for (int i = 0; i < hex.length(); i += 2) {
            out.write(digits.indexOf(hex.charAt(i)) << 4 | digits.indexOf(hex.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        int count = bytes.length;
        int noiseLength = noise.length();

        // The noise wraps around. With 16 noise characters, byte 20 uses character 4. The XOR uses
        // the character code, '0' to '9'.
        for (int i = 0; i < count; ++i) {
            bytes[i] ^= noise.charAt(i % noiseLength);
        }

        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06df\u06df\u06e6") ^ 0x1aa73e;
    }
}
