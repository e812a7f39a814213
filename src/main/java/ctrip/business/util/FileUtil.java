/*
 * File helpers for the app's external-storage folder: stream copying, zip extraction, recursive
 * deletion, line appending and file digests. copyFile is the shared copy loop that unZipFile uses
 * for each entry, and closeQuietly is the shared close step that logs instead of throwing.
 * copyFile and writeToFile report failure only through their result or the log, while unZipFile
 * and getHash throw.
 */
package ctrip.business.util;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil {
	/**
	 * The app's folder on external storage, ending with a separator.
	 */
	public static final String FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ "golf" + File.separator;

	/**
	 * Copies in to out and closes both; false when reading or writing failed.
	 */
	public static boolean copyFile(InputStream in, OutputStream out) {
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			LogUtil.d("Exception", e);
			return false;
		} finally {
			// Both streams are closed even on success, so callers must not reuse them.
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				LogUtil.d("Exception", e);
			}
		}
	}

	/**
	 * Extracts every entry of the zip under destDir, keeping the entries' folders and replacing
	 * files of the same name.
	 */
	public static void unZipFile(File zip, File destDir) throws ZipException, IOException {
		ZipFile zipFile = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(destDir, entry.getName());
				String destPath = destDir.getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				// Canonical paths turn a name such as "../x" into its real target, so it is
				// refused before anything is written. The added separator stops a sibling folder
				// like "dest2" from counting as inside "dest".
				if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
					throw new IOException("entry outside destination: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// A zip can hold files without separate folder entries, so the parent folder is
				// created here.
				target.getParentFile().mkdirs();
				// copyFile closes both the entry stream and the file stream itself.
				if (!copyFile(zipFile.getInputStream(entry), new BufferedOutputStream(new FileOutputStream(target)))) {
					throw new IOException("cannot extract " + entry.getName());
				}
			}
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Deletes the folder with everything in it, or the file when given one.
	 */
	public static void deleteFolderAndFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, so files go straight to delete. Folders are
		// emptied first because File.delete fails on a non-empty folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFolderAndFile(child);
			}
		}
		file.delete();
	}

	/**
	 * Writes text and a line break to the file, after its content when append is true; the folder
	 * is created if needed.
	 */
	public static void writeToFile(String text, String path, boolean append) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Writer writer = null;
		try {
			// When append is false the file is truncated; the text is always written as UTF-8,
			// whatever the platform default.
			writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			writer.write(text);
			writer.write("\n");
		} catch (IOException e) {
			LogUtil.d("Exception", e);
		} finally {
			closeQuietly(writer);
		}
	}

	/**
	 * The lower-case hex digest of the file's content, e.g. getHash(f, "MD5").
	 */
	public static String getHash(File file, String algorithm) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance(algorithm);
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			// Each byte becomes two hex digits, high nibble first, and the mask clears the sign:
			// byte -1 gives "ff" and 10 gives "0a".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
