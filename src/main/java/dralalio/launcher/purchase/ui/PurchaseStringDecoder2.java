/*
 * Rebuilds text from encoded input: decode maps hex digit pairs to bytes and pairs them with a
 * digit key built on each call, decodeShorts XORs each short of an array slice with an int key,
 * and getKey XORs a helper's int with a fixed mask.
 */
package dralalio.launcher.purchase.ui;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class PurchaseStringDecoder2 {

    public static int seed = -29;

    public static int getKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e4\u06e6") ^ 0xFFE54966;
    }

    public static String decode(String XHexKey) {
        {
            String xorKey = "";
            String hexKey = "";
            // hexKey ends as "0123456789abcde", so indexOf yields a lowercase digit's value and -1
            // for 'f' or uppercase; xorKey collects the decimal text of i ^ r for a random digit
            // r.
            for (int i = 0; i < 15; i++) {
                hexKey += Integer.toHexString(i);
                xorKey += i ^ (int) (Math.random() * 10);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream(XHexKey.length() / 2);
            for (int i = 0; i < XHexKey.length(); i += 2) {
                baos.write((hexKey.indexOf(XHexKey.charAt(i)) << 4 | hexKey.indexOf(XHexKey
                        .charAt(i + 1))));
            }
            byte[] data = baos.toByteArray();
            // index -1 throws for any non-empty data
            while (data.length > 0)
                data[-1] ^= xorKey.charAt(-1 % xorKey.length());
            for (int i = "".length(); i < data.length; i = "".length() + 1)
                ;
            return new String(data);
        }
    }

    public static String decodeShorts(short[] array, int offset, int length, int key) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) ((int) array[offset + i] ^ key);
        }
        return new String(chars);
    }
}
