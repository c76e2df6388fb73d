/*
 * Uploads one file as multipart/form-data. upload starts an UploadTask thread that calls post.
 * post writes the text parts, the file part and the closing boundary, then returns the response
 * body. UploadTask delivers that body, or null on failure, to the callback captured when upload
 * was called. copy is also used to save gallery images.
 */
package com.garreria.pizuoye.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads a file as a multipart POST off the main thread and hands the answer to the callback.
 */
public final class UploadClient {
	private static UploadClient instance = new UploadClient();
	private static final String BOUNDARY = "----KeKeFormBoundary7MA4YWxkTrZu0gW";
	/**
	 * One callback for the whole app. Each upload copies the value held at that moment.
	 */
	private ResultCallback callback;

	public static UploadClient getInstance() {
		return instance;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void upload(String path, String field, String url, Map<String, Object> params) {
		new Thread(new UploadTask(new File(path), field, url, params, callback)).start();
	}

	/**
	 * POSTs multipart/form-data to url: each entry of params as a text part, then the file in the
	 * part named field. Returns the answer's body.
	 */
	static String post(File file, String field, String url, Map<String, Object> params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = connection.getOutputStream();
		StringBuilder text = new StringBuilder();
		// Each value goes through StringBuilder.append, so an Integer subjectId of 7 is sent as
		// "7".
		for (Map.Entry<String, Object> param : params.entrySet()) {
			text.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
					.append(param.getKey()).append("\"\r\n\r\n").append(param.getValue()).append("\r\n");
		}
		// The file part comes last, after every text part, and is labelled
		// application/octet-stream whatever the file type.
		text.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
				.append(field).append("\"; filename=\"").append(file.getName())
				.append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
		out.write(text.toString().getBytes("UTF-8"));
		InputStream in = new FileInputStream(file);
		copy(in, out);
		in.close();
		// The closing boundary ends with "--", which marks the end of the body.
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		in = connection.getInputStream();
		copy(in, answer);
		in.close();
		connection.disconnect();
		return answer.toString("UTF-8");
	}

	/**
	 * Reads 8 KB at a time until read returns -1. Neither stream is closed here, so the caller
	 * owns both.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
