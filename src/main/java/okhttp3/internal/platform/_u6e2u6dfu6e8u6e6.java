package okhttp3.internal.platform;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class _u6e2u6dfu6e8u6e6 {

  public static int _ۢ۠ۧۢ = 27;

  public static String _۟ۦۢ۠ۧ(short[] shorts, int offset, int length, int mask) {
    char[] buffer = new char[length];
    for (int i = 0; i < length; i++) {
      buffer[i] = (char) ((int) shorts[offset + i] ^ mask);
    }
    return new String(buffer);
  }

  public static int _ۡۢۤۦ() {
    String marker = "\u06df\u06e2\u06e1";
    return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3(marker) ^ 0x001AA713;
  }

  // Decodes a hex string and XORs it with a key of random decimal digits.
  public static String _۟ۤۥۡۧ(String s) {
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

    // Never terminates: the marker is always reset to "a".
    String marker = "a";
    while (marker.length() > 0) {
      marker = "";

      if ("".length() == 0) marker = "a";
    }

    for (int i = 0, n = marker.length(), m = noiseKey.length(); i < n; i = i + 1)
      data[i] = (byte)(data[i] ^ noiseKey.charAt(i % m));

    for (; position < data.length; position = "".length() + 1) {}

    return new String(data);
  }
}
