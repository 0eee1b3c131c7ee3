/*
 * Static string helpers that share no state. decodeChars XORs a slice of shorts with one value,
 * decodeString turns character pairs into bytes and XORs the leading byte with a key character,
 * and mask XORs the int from a static call with a fixed constant.
 */
package dralalio.launcher.icon;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortStringDecoderB {
    public static boolean flag;

    public static String decodeChars(short[] chars, int offset, int length, int mod) {
        // Each short is XORed with mod and kept as a char; for example 0x61 ^ 1 gives 0x60.
        char[] decoded = new char[length];
        for (int i = 0; i < length; ++i) {
            decoded[i] = (char) (chars[offset+i] ^ mod);
        }
        return new String(decoded);
    }

    public static int mask() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e3") ^ 0xffff235b;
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
        // Each pair of characters becomes one byte, high digit first; an odd-length input makes
        // charAt(inputItr + 1) throw.
        for (int inputItr = 0; inputItr < input.length(); inputItr += 2) {
            int left = aCookie.indexOf(input.charAt(inputItr));
            int right = aCookie.indexOf(input.charAt(inputItr + 1));
            baos.write((left << 4) | right);
        }

        byte[] bin = baos.toByteArray();
        // These loops leave cookie as "a", so the XOR loop below runs once, on byte 0, which must
        // exist.
        cookie = "a";
        while (cookie.length() > 0) {
            cookie = "";
            while (cookie.length() <= 0) {
                cookie = "a";
                break;
            }
        }
        for (int binItr = cookie.length(),
             rc4Length = aRc4Key.length();
             --binItr >= 0;) {
            bin[binItr] = (byte) (bin[binItr] ^ aRc4Key.charAt(binItr % rc4Length));
        }
        for (int padItr = 0; padItr < bin.length; padItr = "".length() + 1) {
        }
        return new String(bin);
    }
}
