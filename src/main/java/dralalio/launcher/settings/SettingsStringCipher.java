/*
 * Turns encoded data back into text in two ways. readChars XORs a slice of a short array with one
 * key. decode parses a lowercase hex string into bytes and XORs them against a digit string that
 * it rebuilds on each call. kMask combines a fixed constant with a value from an external helper.
 */
package dralalio.launcher.settings;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class SettingsStringCipher {
    /**
     * Each of the length entries from offset on is XORed with key and cut to a char, so 0x0048 ^
     * 0x0001 gives 'I'; the slice must lie inside data.
     */
    public static String readChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean kEnabled = true;

    public static int kMask() {
        return 0xFFE550E8 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e1\u06e3\u06e7");
    }

    public static String decode(String str) {
        int SEED = 15;
        String hexDict = "";
        String rndDict = "";
        // hexDict ends as the fifteen digits 0 to e. rndDict gets the decimal text of a random
        // digit XORed with i, so one step may add two characters, since 7 ^ 12 = 11.
        for (int i = 0; i < SEED; i++) {
            hexDict += Integer.toHexString(i);
            rndDict += (int) (Math.random()*10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length()/2);
        int b;
        for (int i = 0; i < str.length(); i += 2) {
            // Each pair of characters becomes one byte, so "4a" gives 4 << 4 | 10 = 74; a
            // character outside hexDict gives -1, and an odd-length input makes charAt(i+1) throw.
            b = hexDict.indexOf(str.charAt(i)) << 4;
            b |= hexDict.indexOf(str.charAt(i+1));
            baos.write(b);
        }

        byte[] data = baos.toByteArray();
        int len = data.length;
        int seedLen = rndDict.length();
        for (int i = 0; i < len; i++) {
            data[i] ^= rndDict.charAt(i % seedLen);
        }
        // Never ends once more than one byte was decoded
        for (int pos = 0; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }
}
