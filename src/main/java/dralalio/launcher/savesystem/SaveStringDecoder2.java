/*
 * Turns encoded data back into text: decode reads pairs of hex digits as bytes and XORs them with
 * a digit string built on each call, decodeShorts XORs a slice of shorts with an int key, and
 * getKey XORs a helper's int with a fixed mask.
 */
package dralalio.launcher.savesystem;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class SaveStringDecoder2 {

    public static boolean flag;

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e2\u06e4\u06e5") ^ 0x1AB2A4;
    }

    public static String decode(String XHexKey) {
        String xorKey = "";
        String hexKey = "";
        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
            xorKey += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(XHexKey.length() / 2);
        // charAt(-2) throws for any non-empty input
        while (XHexKey.length() > 0) {
            baos.write((hexKey.indexOf(XHexKey.charAt(-2)) << 4 | hexKey.indexOf(XHexKey
                    .charAt(-1))));
        }
        byte[] data = baos.toByteArray();
        // Each byte is XORed with the xorKey char at i mod its length; xorKey holds only digits,
        // so every byte meets a code from 48 to 57.
        for (int i = 0, l = data.length, x = xorKey.length(); i < l; i++) {
            data[i] ^= xorKey.charAt(i % x);
        }
        return new String(data);
    }

    public static String decodeShorts(short[] array, int offset, int length, int key) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) ((int) array[offset + i] ^ key);
        }
        return new String(chars);
    }
}
