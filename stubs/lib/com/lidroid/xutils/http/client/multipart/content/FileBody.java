package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for xUtils 2's FileBody (not served by any registry): a file part of a MultipartEntity. */
public class FileBody {

	private final File file;
	private final String mimeType;

	public FileBody(File file, String mimeType) {
		this.file = file;
		this.mimeType = mimeType;
	}

	public String getFilename() {
		return file.getName();
	}

	public String getMimeType() {
		return mimeType;
	}

	public void writeTo(OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
