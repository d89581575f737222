/*
 * Writes only file parts, each with its name, file name and type, between boundaries built from
 * System.nanoTime.
 */
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2's MultipartEntity (not served by any registry): a multipart/form-data body of file parts. */
public class MultipartEntity {

	private final String boundary = "----xutils" + Long.toHexString(System.nanoTime());
	private final List<String> names = new ArrayList<String>();
	private final List<FileBody> bodies = new ArrayList<FileBody>();

	public void addPart(String name, FileBody body) {
		names.add(name);
		bodies.add(body);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			FileBody body = bodies.get(i);
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i)
					+ "\"; filename=\"" + body.getFilename() + "\"\r\nContent-Type: " + body.getMimeType()
					+ "\r\n\r\n").getBytes("UTF-8"));
			body.writeTo(out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}
}
