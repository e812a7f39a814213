/*
 * Static helpers that test for files, read and write whole files as UTF-8 text, and take a file
 * name out of a URL. One instance helper copies a stream into a new file. Read and write failures
 * are printed and reported as "" or false rather than thrown; only inputToFile passes IOException
 * on.
 */
package ctrip.sender.help;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * True only for a regular file; a directory at the path gives false here but true from exists.
	 */
	public static boolean isFileExist(String path) {
		return path != null && new File(path).isFile();
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * The file at path, or null when there is none.
	 */
	public static File getFile(String path) {
		// The path must not be null, since new File(null) throws NullPointerException; isFileExist
		// is the null-tolerant check.
		File file = new File(path);
		return file.isFile() ? file : null;
	}

	public static boolean delFile(String path) {
		File file = new File(path);
		// A directory is never deleted: isFile fails first and delete is not reached.
		return file.isFile() && file.delete();
	}

	/**
	 * The file's content as UTF-8 text; "" when it cannot be read.
	 */
	public static String file2String(File file) {
		if (file == null || !file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized from the file length, so the file must fit in an int-sized
			// array.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			// A single read may return fewer bytes than asked, so the loop keeps filling from
			// offset read until the buffer is full.
			while (read < data.length) {
				int len = in.read(data, read, data.length - read);
				// The file shrank while being read; only the bytes actually read are decoded.
				if (len < 0) {
					break;
				}
				read += len;
			}
			return new String(data, 0, read, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			close(in);
		}
	}

	/**
	 * Replaces the file's content with the text as UTF-8, creating its folder if needed.
	 */
	public static boolean string2File(String text, String path) {
		File file = new File(path);
		// getParentFile is null for a bare name such as "a.txt", which is then written in the
		// working directory.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so old content longer than the new text
			// does not survive.
			out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * The last path segment of a URL, without its query or fragment.
	 */
	public static String getFileName(String url) {
		String name = url;
		int end = name.length();
		int query = name.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = name.indexOf('#');
		// A '#' before any '?' ends the path there, because in "a/b#c?d" the '?' is part of the
		// fragment.
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		name = name.substring(0, end);
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * Saves the stream as dir/fileName, creating dir if needed; the caller closes the stream.
	 */
	public File inputToFile(String dir, String fileName, InputStream in) throws IOException {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, fileName);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} finally {
			out.close();
		}
		return file;
	}

	/**
	 * Errors on closing are printed and swallowed, so they never replace the result of the
	 * caller's try block.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
