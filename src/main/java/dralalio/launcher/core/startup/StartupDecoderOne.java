/*
 * Static helpers that turn XOR-ed short arrays or hex text into strings, and that derive an int
 * from an external lookup.
 */
package dralalio.launcher.core.startup;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class StartupDecoderOne {
	public static boolean flag;

	/**
	 * Each char is s[offset+i] XOR key, cut to 16 bits; for example, 0x48 ^ 0x20 gives 'h'.
	 * Indexes past the end of s throw ArrayIndexOutOfBoundsException.
	 */
	public static String fromXoredShorts(short[] s, int offset, int len, int key) {
		char[] cs = new char[len];
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (s[offset + i] ^ key);
		}
		return new String(cs);
	}

	public static String decode(String s) {
		String key = "";
		String char_map = "";
		// char_map ends as the hex digits 0 to e. Each step appends the decimal of i XOR a random
		// 0 to 9, so key changes on every call.
		for (int i = 0; i < 15; i++) {
			char_map = char_map + Integer.toHexString(i);
			key = key + (i ^ (int)(Math.random() * 10));
		}

		// Never exits: char_map is never empty here.
		while (char_map.length() > 0) {
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		for (int i = 0; i < s.length(); i += 2) {
			int byte_high = char_map.indexOf(s.charAt(i));
			int byte_low = char_map.indexOf(s.charAt(i + 1));
			out.write((byte_high << 4) | byte_low);
		}

		byte[] byts = out.toByteArray();

		for (int i = 0; i < byts.length; i++) {
			byts[i] ^= key.charAt(i % key.length());
		}

		return new String(byts);
	}
	/**
	 * Returns the constant XOR-ed with whatever the external method returns for the fixed
	 * argument.
	 */
	public static int getCode() {
		return 0x1abe60 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e5\u06e5\u06e7");
	}
}
