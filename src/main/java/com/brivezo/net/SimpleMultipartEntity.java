/*
 * Builds a multipart/form-data body entirely in a memory buffer: each addPart appends one
 * boundary-delimited section. The closing boundary is written once, either by a file part flagged
 * isLast or by the first call to getContentLength, getContent or writeTo. Because the body is a
 * byte array, the entity is repeatable and its length is known.
 */
package com.brivezo.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data请求体：文本参数和文件流依次写入内存，最后一个文件（或发送时）写入结束分隔。
 */
public class SimpleMultipartEntity extends AbstractHttpEntity {

	private static final String CRLF = "\r\n";

	/**
	 * Random boundary for each instance, reused in the content type and in every section.
	 */
	private final String boundary = "----brivezo" + UUID.randomUUID().toString().replace("-", "");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private boolean isSetLast;

	public SimpleMultipartEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	public void addPart(String key, String value) {
		write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + key + "\"" + CRLF
				+ "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF + value + CRLF);
	}

	public void addPart(String key, String fileName, InputStream fin, boolean isLast) {
		addPart(key, fileName, fin, "application/octet-stream", isLast);
	}

	public void addPart(String key, String fileName, InputStream fin, String contentType, boolean isLast) {
		write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\""
				+ fileName + "\"" + CRLF + "Content-Type: " + contentType + CRLF
				+ "Content-Transfer-Encoding: binary" + CRLF + CRLF);
		try {
			byte[] buffer = new byte[4096];
			int len;
			// Copies the stream in 4 KB chunks; the stream is closed in finally whether or not
			// reading fails.
			while ((len = fin.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			write(CRLF);
		} catch (IOException e) {
			throw new IllegalStateException("read part " + key + " failed", e);
		} finally {
			com.brivezo.util.Utility.close(fin);
		}
		if (isLast) {
			writeLastBoundary();
		}
	}

	private void writeLastBoundary() {
		// The flag keeps the closing boundary from being written twice when both isLast and a send
		// method trigger it.
		if (!isSetLast) {
			write("--" + boundary + "--" + CRLF);
			isSetLast = true;
		}
	}

	private void write(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		out.write(bytes, 0, bytes.length);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		writeLastBoundary();
		return out.size();
	}

	@Override
	public InputStream getContent() {
		writeLastBoundary();
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		writeLastBoundary();
		out.writeTo(os);
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
