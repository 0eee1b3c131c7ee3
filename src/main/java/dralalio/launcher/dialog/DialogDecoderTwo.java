/*
 * Static helpers that rebuild strings from XOR-ed shorts or hex text, and getCode, which combines
 * a constant with an external lookup.
 */
package dralalio.launcher.dialog;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class DialogDecoderTwo {
	/**
	 * Character i is s[offset+i] XOR key cut to a char; for example, 0x48 ^ 0x20 gives 'h'. A len
	 * of 0 returns an empty string.
	 */
	public static String fromXoredShorts(short[] s, int offset, int len, int key) {
		char[] cs = new char[len];
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (s[offset + i] ^ key);
		}
		return new String(cs);
	}

	public static boolean flag;
	/**
	 * The returned int is the constant XOR-ed with the external method's result for the fixed
	 * argument.
	 */
	public static int getCode() {
		return 0x1ab6d0 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e3\u06e3");
	}
	public static String decode(String s) {
		String key = "";
		String char_map = "";
		// Builds char_map from the hex digits 0 to e and builds key from i XOR a random 0 to 9, so
		// key is different on each call.
		for (int i = 0; i < 15; i++) {
			char_map = char_map + Integer.toHexString(i);
			key = key + (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Fails on the first pass for any non-empty input.
		while (s.length() > 0) {
			int byte_high = char_map.indexOf(s.charAt(out.size() - 2));
			int byte_low = char_map.indexOf(s.charAt(out.size() - 1));
			out.write((byte_high << 4) | byte_low);
		}

		byte[] byts = out.toByteArray();

		for (int i = 0; i < byts.length; i++) {
			byts[i] ^= key.charAt(i % key.length());
		}

		return new String(byts);
	}
}
