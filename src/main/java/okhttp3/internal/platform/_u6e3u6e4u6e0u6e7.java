package okhttp3.internal.platform;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class _u6e3u6e4u6e0u6e7 {

  public static boolean ۦۡۦۧ = true;

  public static String ۥۢۥ۠(short[] shorts, int offset, int length, int mask) {
    char[] buffer = new char[length];
    for (int i = 0; i < length; i++) {
      buffer[i] = (char) ((int) shorts[offset + i] ^ mask);
    }
    return new String(buffer);
  }

  public static int ۦ۟ۥۥ() {
    String marker = "\u06e5\u06e3\u06e5";
    return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3(marker) ^ 0x001ABE5B;
  }

  // Decodes a hex string; any non-empty result fails on an out-of-range index.
  public static String _ۣ۠ۢ(String s) {
    int position = 0;
    String hexAlphabet = "";
    String noiseKey = "";
    for (int i = 0; i < 15; i++) {
      hexAlphabet += Integer.toHexString(i);

      int randomByte = (int)(Math.random() * 10);
      noiseKey += (i ^ randomByte);
    }

    ByteArrayOutputStream buffer = new ByteArrayOutputStream(s.length() / 2);

    for (int i = 0; i < s.length(); i += 2) {
      int highNibble = hexAlphabet.indexOf(s.charAt(i));
      int lowNibble = hexAlphabet.indexOf(s.charAt(i + 1));
      buffer.write((highNibble << 4) | lowNibble);
    }

    byte[] data = buffer.toByteArray();

    int n = data.length, m = noiseKey.length();
    while (n > 0)
      data[-1] ^= noiseKey.charAt(-1 % m);

    for (; position < data.length; position = "".length() + 1) {}

    return new String(data);
  }
}
