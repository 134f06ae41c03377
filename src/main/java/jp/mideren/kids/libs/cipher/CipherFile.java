/*
 * Keeps a byte array in a file, encrypted with a HappyCipher cipher derived from the stored key
 * string, and reads it back. save and restore build their ciphers from the same mCipherKey, so
 * restore returns what save wrote only while both objects use the same key.
 */
package jp.mideren.kids.libs.cipher;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class CipherFile {
	
	private static final String LOG_TAG = "CipherFile";
	
	protected final File mCipherFile;
	protected final String mCipherKey;
	
	
	public CipherFile(final File cipherFile, final String cipherKey) {
		mCipherFile = cipherFile;
		mCipherKey = cipherKey;
	}
	
	public boolean save(final byte[] plaintext) {
		FileOutputStream fos = null;
		CipherOutputStream cos = null;
		try {
			if (mCipherFile.exists()) {
				mCipherFile.delete();
			}
			final Cipher cipher = HappyCipher.getCipher(mCipherKey, Cipher.ENCRYPT_MODE);
			fos = new FileOutputStream(mCipherFile);
			cos = new CipherOutputStream(fos, cipher);
			cos.write(plaintext);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Exception", e);
			return false;
		} finally {
			try {						
				// Closing the cipher stream also closes the wrapped file stream, so fos is closed
				// directly only when the cipher stream was never built.
				if (cos != null) {
					cos.close();
				} else {
					if (fos != null) {
						fos.close();
					}
				}
			} catch (Exception e) {}
		}
	}
	
	
	public byte[] restore() throws FileNotFoundException, IOException {
		FileInputStream fis = null;
		try {
			final Cipher cipher = HappyCipher.getCipher(mCipherKey, Cipher.DECRYPT_MODE);
			fis = new FileInputStream(mCipherFile);
			// The cipher is a stream mode with no padding, so the file holds exactly as many bytes
			// as the plaintext; the length is cast to int, so the whole file must fit in one
			// array.
			final int fileSize = (int)mCipherFile.length();
			final byte[] readed = new byte[fileSize];	
			int size = 0;
			// read may return fewer bytes than asked, so this loops until the buffer is full or
			// the stream ends; a 100-byte file read as 60 then 40 stops with size 100.
			while (true) {
				int read = fis.read(readed, size, readed.length - size);
				if (read == -1) break;
				size += read;
				if (size == fileSize) {
					break;
				}
			}
			if (size == fileSize) {
				return cipher.doFinal(readed);
			} else {
				Log.v(LOG_TAG, "read data shorten. size=" + fileSize + " readed=" + size);
				throw new IOException("read data dhorten");
			}
		} catch (Exception e) {
			// Any exception, including the short-read IOException above, is rethrown as a new
			// IOException with the message "Exception".
			throw new IOException("Exception");
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

}
