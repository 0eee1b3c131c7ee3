/*
 * Decodes text with the same two schemes as SettingsStringCipher. readChars XORs shorts with a
 * key, and decode reads hex pairs into bytes and XORs them with a per-call digit string. kMask
 * mixes a constant with an external helper's result.
 */
package dralalio.launcher.settings;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class SettingsStringDecoder {
    public static String readChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * decode declares its own local SEED, so this field has no effect on it.
     */
    public static int SEED = -82;

    public static int kMask() {
        return 0x001AC5A5 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e7\u06e6\u06e8");
    }

    public static String decode(String str) {
        final int SEED = 15;
        String hexDict = "";
        String rndDict = "";
        // The local SEED of 15 limits hexDict to 0 through e; an input holding 'f' or uppercase
        // letters maps to index -1.
        for (int i = 0; i < SEED; i++) {
            hexDict += Integer.toHexString(i);
            rndDict += (int) (Math.random()*10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length()/2);
        int b;
        for (int i = 0; i < str.length(); i += 2) {
            b = hexDict.indexOf(str.charAt(i)) << 4;
            // A -1 index ORs every bit on, and write keeps only the low eight bits, so such a pair
            // becomes 0xFF.
            b |= hexDict.indexOf(str.charAt(i+1));
            baos.write(b);
        }

        byte[] data = baos.toByteArray();
        int len = data.length;
        int seedLen = rndDict.length();
        // The key string repeats when data is longer than it, because i % seedLen wraps; with
        // seedLen 17, byte 20 uses key character 3.
        for (int i = 0; i < len; i++) {
            data[i] ^= rndDict.charAt(i % seedLen);
        }
        // Never ends once more than one byte was decoded
        for (int pos = 0; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }
}
