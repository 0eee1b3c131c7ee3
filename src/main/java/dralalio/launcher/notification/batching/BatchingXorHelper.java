/*
 * Decodes strings by XOR. xorToString applies one key to each short of a slice and keeps the low
 * 16 bits as chars. decode parses hex pairs into bytes and masks them with a freshly built digit
 * string before turning them into a String. xorKey and resolveKey give keys for callers.
 */
package dralalio.launcher.notification.batching;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR-masked and hex-encoded strings.
 */
public class BatchingXorHelper {

    public static int xorKey = 0xffffffb8;

    public static int resolveKey() {
        // Mixes the int that _ۤۦۥۡ_3 returns for a fixed argument with a fixed constant by XOR.
        return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06E5\u06E3\u06E3") ^ 0x1abe4f;
    }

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
            // indexOf returns -1 for any character outside hexDigits, and write keeps only the low
            // 8 bits of the combined int.
            baos.write((hexDigits.indexOf(encoded.charAt(i))<<4) | hexDigits.indexOf(encoded.charAt(i+1)));
        }

        byte[] data = baos.toByteArray();
        // Counting down from data.length visits indices length-1 to 0, and charAt uses the already
        // decremented i.
        for(int i=data.length; i > 0;) {
            data[--i] ^= keystr.charAt(i%keystr.length());
        }

        String decoded = "";
        for(int i=0; i < data.length; i++) {
            decoded += ((char)data[i]);
        }

        return new String(data);
    }

}
