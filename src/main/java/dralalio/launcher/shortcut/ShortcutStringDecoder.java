/*
 * Holds the same readChars and hex-then-XOR decode helpers as the settings decoders, plus a
 * kEnabled flag and a kMask value. kMask is built from a constant and an external helper's result.
 * readChars maps shorts to chars through a single XOR key.
 */
package dralalio.launcher.shortcut;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortcutStringDecoder {
    public static boolean kEnabled = true;

    public static int kMask() {
        // The helper's return value is XORed with this constant, so any change to either changes
        // the mask.
        return 0x001AB694 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e5\u06e0");
    }

    public static String readChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        // For key 0x20, the short 0x41 becomes 'a'; offset plus length must not exceed
        // data.length.
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String str) {
        int SEED = 15;
        String hexDict = "";
        String rndDict = "";
        // hexDict holds 0 to e only; each rndDict step appends one or two decimal digits.
        for (int i = 0; i < SEED; i++) {
            hexDict += Integer.toHexString(i);
            rndDict += (int) (Math.random()*10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length()/2);
        int b;
        for (int i = 0; i < str.length(); i += 2) {
            // The high nibble comes from the even character and the low nibble from the odd one,
            // so "1f" gives 16 | -1 = -1, written as 0xFF.
            b = hexDict.indexOf(str.charAt(i)) << 4;
            b |= hexDict.indexOf(str.charAt(i+1));
            baos.write(b);
        }

        byte[] data = baos.toByteArray();
        // Never ends: the flag is always set back to "a"
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int len = flag.length();
        int seedLen = rndDict.length();
        // The XOR count is flag's length, not the byte count, so it can differ from data.length.
        for (int i = 0; i < len; i++) {
            data[i] ^= rndDict.charAt(i % seedLen);
        }
        // Never ends once more than one byte was decoded
        for (int pos = 0; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }
}
