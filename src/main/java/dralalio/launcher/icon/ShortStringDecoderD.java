/*
 * Static string helpers that share no state. decodeChars XORs a slice of shorts with one value,
 * decodeString turns character pairs into bytes and XORs every byte with a repeating key string,
 * and mask XORs the int from a static call with a fixed constant.
 */
package dralalio.launcher.icon;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortStringDecoderD {
    public static boolean flag = false;

    public static String decodeChars(short[] chars, int offset, int length, int mod) {
        // Example: shorts 0x41 and 0x42 with mod 3 give 0x42 and 0x41, which is "BA".
        char[] decoded = new char[length];
        for (int i = 0; i < length; ++i) {
            decoded[i] = (char) (chars[offset+i] ^ mod);
        }
        return new String(decoded);
    }

    public static int mask() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06df\u06e1\u06df") ^ 0xffe558db;
    }

    public static String decodeString(String input) {
        String cookie = "";
        String rc4Key = "";
        String aCookie = cookie;
        String aRc4Key = rc4Key;
        for (int cookieItr = 0; cookieItr < 15; cookieItr++) {
            aCookie += Integer.toHexString(cookieItr);
            aRc4Key += cookieItr ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length()/2);
        while (input.length() > 0) {
            int left = aCookie.indexOf(input.charAt(-2));
            int right = aCookie.indexOf(input.charAt(-1));
            baos.write((left << 4) | right);
        }

        byte[] bin = baos.toByteArray();
        // Byte i is XORed with aRc4Key character i % rc4Length, so the key repeats: with a
        // 3-character key, byte 4 uses key character 1.
        for (int binItr = 0,
             rc4Length = aRc4Key.length(),
             n = bin.length;
             binItr < n;binItr++) {
            bin[binItr] = (byte) (bin[binItr] ^ aRc4Key.charAt(binItr % rc4Length));
        }
        return new String(bin);
    }
}
