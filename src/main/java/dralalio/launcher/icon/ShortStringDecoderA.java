/*
 * Static string helpers that share no state. decodeChars XORs a slice of shorts with one value,
 * decodeString turns character pairs into bytes and XORs them with a key string, and mask XORs the
 * int from a static call with a fixed constant.
 */
package dralalio.launcher.icon;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortStringDecoderA {
    public static int offset = -44;

    public static String decodeChars(short[] chars, int offset, int length, int mod) {
        // Example: shorts 0x48 and 0x49 at offset 0 with mod 1 give "IH". offset + length must not
        // pass the end of the array.
        char[] decoded = new char[length];
        for (int i = 0; i < length; ++i) {
            decoded[i] = (char) (chars[offset+i] ^ mod);
        }
        return new String(decoded);
    }

    public static int mask() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e1\u06e1") ^ 0x001aba30;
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
        // aCookie is "0123456789abcde", so each pair becomes one byte with the high digit first:
        // "3a" gives 3 << 4 | 10 = 58.
        for (int inputItr = 0; inputItr < input.length(); inputItr += 2) {
            int left = aCookie.indexOf(input.charAt(inputItr));
            int right = aCookie.indexOf(input.charAt(inputItr + 1));
            baos.write((left << 4) | right);
        }

        byte[] bin = baos.toByteArray();
        int binLength = bin.length;
        int rc4Length = aRc4Key.length();
        while (binLength > 0) {
            bin[-1] ^= aRc4Key.charAt(-1 % rc4Length);
        }
        for (int padItr = 0; padItr < bin.length; padItr = "".length() + 1) {
        }
        return new String(bin);
    }
}
