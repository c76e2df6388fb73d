package com.garreria.pizuoye.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.app.RequestBuilder;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadClientTest {
	@After
	public void stop() {
		TestSupport.stopServer();
	}

	@Test
	public void uploadReachesServer() throws Exception {
		TestSupport.startServer();
		byte[] image = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, -1};
		File file = File.createTempFile("img", ".png");
		Files.write(file.toPath(), image);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", "5");
		params.put("subjectType", "数学");
		String[] answer = new String[1];
		UploadClient.getInstance().setCallback(message -> answer[0] = message);
		UploadClient.getInstance().upload(file.getPath(), "img", RequestBuilder.baseUrl + "addSubject?", params);
		TestSupport.waitFor(() -> answer[0] != null);

		String id = new JSONObject(answer[0]).getString("id");
		get(RequestBuilder.baseUrl + "markFuzzy?subjectId=" + id);
		JSONObject row = new JSONArray(new String(get(RequestBuilder.baseUrl + "listFuzzy?userId=5"), "UTF-8"))
				.getJSONObject(0);
		assertEquals("数学", row.getString("subjectType"));
		assertArrayEquals(image, get(row.getString("imageUrl")));
	}

	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
