/*
 * Checks MD5Hash against MessageDigest: strings are hashed as UTF-16LE bytes, shorts and ints as
 * little-endian bytes, and the result reads as upper-case hex.
 */
package com.rendaza.DangerBoat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5HashTest {
	private static String expected(byte[] bytes) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	@Test
	public void hashesLittleEndianValuesAsUpperCaseHex() throws Exception {
		MD5Hash hash = new MD5Hash();
		hash.startHash();
		hash.hashString("Danger Boat");
		assertEquals(expected("Danger Boat".getBytes(StandardCharsets.UTF_16LE)), hash.getHashValueAsString());

		hash.startHash();
		hash.hashShort((short) 0x1234);
		hash.hashInt(0x0A0B0C0D);
		// startHash resets the digest; 0x1234 gives 34 12 and 0x0A0B0C0D gives 0D 0C 0B 0A.
		assertEquals(expected(new byte[] {0x34, 0x12, 0x0D, 0x0C, 0x0B, 0x0A}), hash.getHashValueAsString());
	}
}
