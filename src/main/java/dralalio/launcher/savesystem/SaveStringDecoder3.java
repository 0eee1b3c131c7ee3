/*
 * Turns encoded data back into text: decode reads pairs of hex digits as bytes and XORs them with
 * a digit string built on each call, decodeShorts XORs a slice of shorts with an int key, and
 * getKey XORs a helper's int with a fixed mask.
 */
package dralalio.launcher.savesystem;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class SaveStringDecoder3 {

    public static int seed = 0x2F;

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e2\u06df") ^ 0x1AB63F;
    }

    public static String decode(String XHexKey) {
        String xorKey = "";
        String hexKey = "";
        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
            xorKey += i ^ (int) (Math.random() * 10);
        }
        // hexKey is never empty here, so this loop does not end
        while (hexKey.length() > 0)
            ;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(XHexKey.length() / 2);
        // Both chars are looked up in "0123456789abcde", so a char outside it gives -1, and -1 as
        // the low nibble turns the whole byte into 0xFF.
        for (int i = 0; i < XHexKey.length(); i += 2) {
            baos.write((hexKey.indexOf(XHexKey.charAt(i)) << 4 | hexKey.indexOf(XHexKey
                    .charAt(i + 1))));
        }
        byte[] data = baos.toByteArray();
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
