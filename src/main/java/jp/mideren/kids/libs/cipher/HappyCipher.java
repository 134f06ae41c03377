/*
 * Builds AES ciphers whose key and IV are both derived from a single id string through two fixed
 * byte tables: a CFB8 stream cipher that CipherFile uses, and a CBC decryption helper. Because key
 * and IV depend only on the id, the same id always yields the same cipher setup. The class holds
 * only static members and cannot be instantiated.
 */
package jp.mideren.kids.libs.cipher;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HappyCipher {
	
	private static final String LOG_TAG = "HappyCipher";
	
	/**
	 * getIV indexes this table modulo its length; getSecretKey reads it for key positions past the
	 * end of the id.
	 */
	private static final byte[] shuffle256 = {
		-119, -52, -10, 111, -53, -96, 104, 23, -99, 8, 10, -72, -109, -49, -22, 21,
		63, -122, -111, 110, 121, -36, -117, -54, 35, -56, -102, 86, 6, -73, 74, 81,
		-8, 3, 90, -107, 127, 64, -84, 93, -7, -55, -94, -32, 89, 55, -118, 41,
		27, -83, 115, 1, 2, -95, -35, -75, 37, 34, -34, -30, -44, -92, -101, 101,
		58, 77, -17, -28, 30, -16, -59, 120, -76, -20, 54, 123, 0, 112, -43, -127,
		26, -98, 29, 95, -9, 5, -18, 75, 79, -90, -65, -50, -93, -78, 56, -40,
		14, -26, -47, 59, 119, 96, 11, 45, -39, -42, 84, 50, -110, 4, -69, 82,
		38, -29, -15, -115, 19, 102, 118, 51, -25, -66, -31, 87, 24, -100, 28, 71,
		22, 43, 62, -41, -62, -13, -79, 92, 9, -70, 40, -38, 98, 125, -2, 52,
		18, 17, -112, -71, 53, 72, 83, 122, -24, -91, 73, -77, 113, -33, 13, 16,
		85, 97, -87, 20, -124, -106, 65, 107, 7, -81, 117, 57, -1, 108, -68, 68,
		-121, 88, -61, 99, 31, -45, 60, 124, -46, 109, 103, 116, -37, -14, -126, 78,
		-103, 100, -57, 32, -88, -60, -67, -114, -4, -11, -63, 76, -80, -74, 42, 44,
		-6, -12, 46, 105, 69, -97, 25, -120, 49, -23, -27, -48, -21, 36, -105, -116,
		-108, -89, 48, 33, 80, -51, -82, 61, 47, -5, 39, -104, -123, -113, -3, -58,
		66, 114, 91, -86, 126, 12, -85, 70, 94, -64, 67, 15, -128, -19, 106, -125
	};
	
	/**
	 * Every key byte is an entry of this table, chosen by an index reduced modulo its length.
	 */
	private static final byte[] shuffleChars = {
		74, 44, 80, 113, 42, 45, 56, 60, 124, 99, 96, 81, 84, 46, 85, 105, 
		69, 100, 82, 104, 33, 111, 79, 55, 106, 108, 121, 57, 120, 71, 67, 95, 
		49, 34, 118, 126, 47, 97, 98, 63, 40, 119, 77, 53, 89, 102, 88, 50, 
		112, 72, 107, 41, 75, 91, 93, 61, 122, 101, 51, 70, 127, 115, 54, 68, 
		76, 123, 38, 78, 59, 90, 86, 87, 83, 37, 94, 36, 66, 117, 65, 62, 
		114, 64, 103, 125, 35, 52, 48, 116, 43, 110, 58, 73, 109, 
	};
	
	private HappyCipher() {}

	
	// Builds the IV by picking bytes of shuffle256 indexed from the id bytes
	private static final IvParameterSpec getIV(final String customId, final int blockSize) {
		final byte[] ivbin = new byte[blockSize];
		final byte[] id = customId.getBytes();
		// For an id of length L, byte n uses id byte n mod L plus the number of times the id has
		// wrapped (n / L), multiplied by n+1; with L=4 and n=5, that is (id[1]+1)*6 mod 256. An
		// empty id makes L zero, and the modulo then throws ArithmeticException.
		for (int n = 0; n < ivbin.length; n++) {
			int a = id[n % id.length] & 0xff;
			int b = n / id.length;
			ivbin[n] = shuffle256[((a + b) * (n + 1)) % shuffle256.length];
		}
		return new IvParameterSpec(ivbin);
	}
	
	
	// Derives a 32-byte AES key from the reversed id, mapped through the shuffle tables
	private static final SecretKey getSecretKey(final String customId) {
		final byte[] keybin = new byte[32];
		final byte[] id = (new StringBuilder(customId)).reverse().toString().getBytes();
		for (int n = 0; n < keybin.length; n++) {
			// Within the reversed id, c is the unsigned id byte times n+1; for an id "ab" reversed
			// to "ba", n=0 gives c=98, and keybin[0] is shuffleChars[98 modulo its length]. Past
			// the id's end, c comes from shuffle256 instead.
			int c = (n < id.length) ? ((id[n] & 0xff) * (n + 1)) : (shuffle256[((id[n % id.length] & 0xff) * (n + 1)) % shuffleChars.length] & 0xff);
			keybin[n] = shuffleChars[c % shuffleChars.length];
		}
		// The key is always 32 bytes, so the cipher uses AES with a 256-bit key.
		return new SecretKeySpec(keybin, "AES");
	}
	
	
	public static final Cipher getCipher(final String customId, final int mode) throws Exception {
		try {
			final SecretKey key = getSecretKey(customId);
			final Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
			// getBlockSize is 16 for AES, so the IV is 16 bytes; mode is the caller's
			// Cipher.ENCRYPT_MODE or DECRYPT_MODE.
			final IvParameterSpec iv = getIV(customId, cipher.getBlockSize());
			cipher.init(mode, key, iv);
			return cipher;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Formats each byte as two lowercase hex digits; for a Byte, %x takes its unsigned value, so
	 * -1 becomes "ff".
	 */
	private static String toHexString(final byte[] bin) {
		StringBuffer sb = new StringBuffer();
		for (int n = 0; n < bin.length; n++) {
			sb.append(String.format("%02x", bin[n]));
		}
		return sb.toString();
	}

	
	/**
	 * Uses the same key and IV derivation, but with CBC and PKCS5 padding, so the input must be a
	 * whole number of 16-byte blocks; doFinal strips the padding and throws if it is malformed.
	 */
	public static final byte[] decryptCBC(final String customId, final byte[] encrypted) throws Exception {
		Log.v(LOG_TAG, "decryptCBC: data=" + HappyCipher.toHexString(encrypted));
		final SecretKey key = getSecretKey(customId);
		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		Log.v(LOG_TAG, "decryptCBC: blocksize=" + cipher.getBlockSize());
		final IvParameterSpec iv = getIV(customId, cipher.getBlockSize());		
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

}
