/*
 * Turns masked data into strings in two ways: xorToString XORs a slice of shorts with a key the
 * caller passes, and decode reads hex pairs into bytes, XORs them with a digit string built anew
 * on each call, and returns the bytes as text. xorKey and resolveKey are separate int values that
 * a caller may pass as keys.
 */
package dralalio.launcher.notification;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-masked and hex-encoded strings.
 */
public class NotificationStringDecoder {

    public static int xorKey = 0xffffff9e;

    public static String xorToString(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for(int i = 0; i < length; i++) {
            chars[i] = (char)(data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String keystr = "";
        for(int i=0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            keystr += i ^ ((int)(10*Math.random()));
        }

        // Hex Decode
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length()/2);
        for(int i=0; i < encoded.length(); i+=2) {
            // Each pair becomes high nibble then low nibble, so "a1" gives 10<<4 | 1 = 161; an
            // input of odd length throws at charAt(i+1).
            baos.write((hexDigits.indexOf(encoded.charAt(i))<<4) | hexDigits.indexOf(encoded.charAt(i+1)));
        }

        byte[] data = baos.toByteArray();
        for(int i=data.length; i > 0;) {
            data[--i] ^= keystr.charAt(i%keystr.length());
        }

        String decoded = "";
        for(int i=0; i < data.length; i++) {
            decoded += ((char)data[i]);
        }

        return new String(data);
    }

    public static int resolveKey() {
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06E7\u06E1\u06E5") ^ 0xffe53af8;
    }
}
