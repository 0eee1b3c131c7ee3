/*
 * Static helpers for encoded data. decodeChars XORs a slice of shorts with a mask, and computeKey
 * XORs a resolver result with a fixed constant. decodeString reads hex-digit pairs into a byte
 * array and builds a per-call digit key. The methods keep no shared state.
 */
package dralalio.launcher.text;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class TextStringDecoderC {
    /**
     * Inside decodeChars, the mask parameter shadows this field.
     */
    public static int mask = -90;

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The cast keeps the low 16 bits of the int XOR: a short 0 with mask -90 gives 0xFFA6.
            // offset + length must stay inside the array, or ArrayIndexOutOfBoundsException is
            // thrown.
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
            // hexKey becomes the 15 chars 0 through e. byteKey appends i XOR a random digit from 0
            // to 9, in decimal.
            byteKey += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2){

            // Each pair makes one byte, high digit first: "4a" gives 4 << 4 | 10 = 0x4A. An
            // odd-length input throws at charAt(i + 1).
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
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e8\u06e2\u06e6");
        // XORing the result again with the same constant returns the resolver's value.
        return (x ^ 0x1AC966);
    }
}
