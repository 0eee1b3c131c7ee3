/*
 * Static helpers for encoded data. decodeChars XORs a slice of shorts with a caller-given mask,
 * and computeKey XORs a resolver result with a fixed constant. decodeString hex-decodes its input
 * into bytes and builds a digit key on each call. The methods share no state and have no required
 * call order.
 */
package dralalio.launcher.text;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class TextStringDecoderB {
    public static boolean flag;

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The XOR result is cast to char, keeping 16 bits; for example 0x41 with mask 0x20
            // gives 'a'. offset + length must fit the array.
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    // Hex-decodes the input; any non-empty result fails on the negative index below.
    public static String decodeString(final String encryptedString) {
        String hexKey = "";
        String byteKey = "";
        for (int i = 0; i < 15; i++){
            hexKey += Integer.toHexString(i);
            // hexKey ends as the 15 chars 0 through e. byteKey gets i XOR a random digit in
            // decimal, so i=14 with digit 1 appends "15".
            byteKey += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2){

            // The high digit comes first: "4a" gives 0x4A. An odd-length input throws
            // StringIndexOutOfBoundsException.
            byteArrayOutputStream.write((hexKey.indexOf(encryptedString.charAt(i)) << 4) | hexKey.indexOf(encryptedString.charAt(i + 1)));
        }
        byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
        int encryptedBytesLength = encryptedBytes.length;
        int byteKeyLength = byteKey.length();
        while (encryptedBytesLength > 0) {
            encryptedBytes[-1] = (byte) (encryptedBytes[-1] ^ byteKey.charAt((-1 % byteKeyLength)));
        }
        for (int i = 0; i < encryptedBytes.length; i = "".length() + 1) {}
        return new String(encryptedBytes);
    }

    // XORs a constant with the value the resolver returns for the key.
    public static int computeKey(){
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e2\u06e8\u06e4");
        // The leading zeros do not change the literal's value. XORing the result with it again
        // gives back the resolver's value.
        return (x ^ 0x00001AB378);
    }
}
