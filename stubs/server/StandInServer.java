// Stands in for the app's backend server (the calls of the README's table), which can't be had here:
// a plain JDK HttpServer on 127.0.0.1 at RequestBuilder.baseUrl's port that keeps everything in memory.
// It reads the app's area data from src/main/res/raw/area.txt, so it runs from the project's folder.
package server;

import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.util.DateUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
	/** Milliseconds added to the server's clock for the records it creates (tests date questions). */
	public static volatile long timeShift;

	private static final long WEEK = 7L * 24 * 3600 * 1000;
	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
	private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

	private final HttpServer http;
	private final Random random = new Random();
	// Rows are kept as the JSON the app reads; ids are a row's 1-based place in its list.
	private final List<JSONObject> users = new ArrayList<>();
	private final List<JSONObject> questions = new ArrayList<>();
	private final List<JSONObject> answers = new ArrayList<>();
	private final List<JSONObject> assignments = new ArrayList<>();
	private final List<JSONObject> coupons = new ArrayList<>();
	private final List<JSONObject> feedback = new ArrayList<>();
	/** Last code sent per phone number. */
	private final Map<String, String> codes = new HashMap<>();
	/** Points per userId. */
	private final Map<String, Integer> points = new HashMap<>();
	/** Stored images by their path relative to baseUrl ("files/UUID.ext", unique across restarts). */
	private final Map<String, byte[]> files = new HashMap<>();
	/** Province and city names by their code, from the app's own area data. */
	private final Map<String, String> areaNames = new HashMap<>();

	private StandInServer() throws IOException {
		int port = URI.create(RequestBuilder.baseUrl).getPort();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		for (String line : Files.readAllLines(Paths.get("src/main/res/raw/area.txt"))) {
			String[] parts = line.trim().split(" ");
			areaNames.put(parts[0], parts[1]);
		}
	}

	public static StandInServer start() {
		try {
			StandInServer server = new StandInServer();
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		// DateUtil writes week bounds in GMT+8, the app's zone; the server reads and writes times there too.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		start();
		System.out.println("StandInServer listening at " + RequestBuilder.baseUrl);
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			if (path.startsWith("files/")) {
				body = files.get(path);
				type = "image/" + (path.endsWith(".jpg") ? "jpeg" : path.substring(path.lastIndexOf('.') + 1));
			} else {
				Object reply = call(path, params(ex));
				body = reply == null ? null : reply.toString().getBytes(UTF_8);
			}
			if (body == null) {
				status = 404;
				body = "{}".getBytes(UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 400;
			body = "{}".getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/**
	 * Parameters of the query string and of the multipart text parts alike. A file part is stored
	 * and stands in the map as its path relative to baseUrl.
	 */
	private Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String kv : query.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
				}
			}
		}
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
			// ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
			String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
			for (String part : body.split(Pattern.quote("--" + boundary))) {
				int headEnd = part.indexOf("\r\n\r\n");
				if (headEnd < 0) {
					continue;
				}
				String head = part.substring(0, headEnd);
				byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(ISO_8859_1);
				Matcher name = NAME.matcher(head);
				Matcher file = FILE.matcher(head);
				if (!name.find()) {
					continue;
				}
				if (file.find()) {
					String ext = file.group(1).contains(".") ? file.group(1).substring(file.group(1).lastIndexOf('.') + 1) : "png";
					String path = "files/" + UUID.randomUUID() + "." + ext;
					files.put(path, data);
					p.put(name.group(1), path);
				} else {
					p.put(name.group(1), new String(data, UTF_8));
				}
			}
		}
		return p;
	}

	private Object call(String action, Map<String, String> p) throws Exception {
		String userId = p.get("userId");
		switch (action) {
			case "sendCodeUser": {
				String phone = p.get("phoneNumber");
				if (phone == null || phone.isEmpty()) {
					return code(2001);
				}
				String verifyCode = String.format("%06d", random.nextInt(1000000));
				codes.put(phone, verifyCode);
				return code(find(users, "phoneNumber", phone) != null ? 1000 : 1002).put("verifyCode", verifyCode);
			}
			case "loginUser": {
				JSONObject user = find(users, "phoneNumber", p.get("phoneNumber"));
				String sent = codes.get(p.get("phoneNumber"));
				if (user == null || sent == null || !sent.equals(p.get("verifyCode"))) {
					return code(1001);
				}
				// The row keeps the area's codes; the app keeps its names, and is answered those.
				JSONObject row = new JSONObject(user.toString()).put("code", 1000);
				for (String key : new String[] {"province", "city"}) {
					row.put(key, areaNames.get(row.optString(key)));
				}
				return row;
			}
			case "addUser": {
				if (find(users, "phoneNumber", p.get("phoneNumber")) != null) {
					return code(1002);
				}
				JSONObject user = new JSONObject().put("userId", users.size() + 1).put("type", 0).put("name", "")
						.put("phoneNumber", p.get("phoneNumber")).put("avatarUrl", "").put("createTime", format(now()))
						.put("school", "").put("grade", p.get("grade")).put("address", "")
						.put("province", p.get("province")).put("city", p.get("city"));
				users.add(user);
				return code(1000).put("userId", user.getInt("userId"));
			}
			case "updateUser":
			case "uploadUser": {
				JSONObject user = find(users, "userId", userId);
				if (user == null) {
					return code(2001);
				}
				for (String key : new String[] {"grade", "name", "province", "city"}) {
					if (p.containsKey(key)) {
						user.put(key, p.get(key));
					}
				}
				if (p.containsKey("img")) {
					user.put("avatarUrl", p.get("img"));
				}
				return code(1000);
			}
			case "checkSubject": {
				String today = format(now()).substring(0, 10);
				for (JSONObject q : questions) {
					if (q.getString("userId").equals(userId) && q.getString("subjectType").equals(p.get("subjectType"))
							&& q.getString("createTime").startsWith(today)) {
						return code(1000);
					}
				}
				return code(1001);
			}
			case "addSubject": {
				JSONObject q = new JSONObject().put("id", questions.size() + 1).put("userId", userId)
						.put("subjectType", p.get("subjectType")).put("content", p.get("content"))
						.put("imageUrl", absolute(p.get("img"))).put("createTime", format(now())).put("fuzzy", false);
				questions.add(q);
				return code(1000).put("id", q.getInt("id"));
			}
			case "weekListSubject": {
				Date start;
				Date end;
				String createTime = p.get("createTime");
				String selectType = p.get("selectType");
				if (createTime == null && selectType == null) {
					String[] range = DateUtil.formatWeekRange(now()).split(",");
					start = parse(range[0]);
					end = parse(range[1]);
				} else {
					// The week after the one ending at createTime is the week holding createTime.
					start = weekStart(createTime == null ? now() : parse(createTime));
					if ("0".equals(selectType)) {
						start = new Date(start.getTime() - WEEK);
					}
					end = new Date(start.getTime() + WEEK);
				}
				JSONArray list = new JSONArray();
				for (JSONObject answer : answers) {
					JSONObject q = questions.get(answer.getInt("subjectId") - 1);
					Date time = parse(q.getString("createTime"));
					if (q.getString("userId").equals(userId) && q.getString("subjectType").equals(p.get("subjectType"))
							&& !time.before(start) && time.before(end)) {
						list.put(answer);
					}
				}
				return new JSONObject().put("startDate", format(start)).put("endDate", format(end))
						.put("answers", list.toString());
			}
			case "releaseAnswer": {
				JSONObject q = questions.get(Integer.parseInt(p.get("subjectId")) - 1);
				String imageUrl = absolute(p.get("img"));
				answers.add(new JSONObject().put("id", answers.size() + 1).put("userId", Integer.parseInt(userId))
						.put("subjectId", q.getInt("id")).put("answerKey", p.get("answerKey"))
						.put("content", p.get("content")).put("imageUrl", imageUrl));
				// One assignment per user, subject and day; later answers of that day join it.
				JSONObject assignment = null;
				for (JSONObject a : assignments) {
					if (a.getString("toUserId").equals(q.getString("userId")) && a.getString("subjectType").equals(q.getString("subjectType"))
							&& a.getString("createTime").startsWith(q.getString("createTime").substring(0, 10))) {
						assignment = a;
					}
				}
				if (assignment == null) {
					assignment = new JSONObject().put("id", assignments.size() + 1).put("subjectType", q.getString("subjectType"))
							.put("createTime", q.getString("createTime")).put("groupId", String.valueOf(q.getInt("id")))
							.put("toUserId", q.getString("userId")).put("defaultFlag", 0).put("stars", 0).put("answers", "[]");
					assignments.add(assignment);
				}
				assignment.put("releaseTime", format(now())).put("answers", new JSONArray(assignment.getString("answers"))
						.put(new JSONObject().put("imageUrl", imageUrl)).toString());
				return code(1000);
			}
			case "listAssignment": {
				JSONArray list = new JSONArray();
				for (JSONObject a : assignments) {
					if (a.getString("toUserId").equals(userId) && a.getString("createTime").startsWith(p.get("date"))) {
						list.put(a);
					}
				}
				return list;
			}
			case "evaluateAssignment": {
				JSONObject assignment = find(assignments, "id", p.get("id"));
				if (assignment == null) {
					return code(2001);
				}
				assignment.put("defaultFlag", 1).put("stars", Integer.parseInt(p.get("stars")));
				points.merge(userId, 50, Integer::sum);
				return code(1000);
			}
			case "getIntegral":
				return code(1000).put("jifen", String.valueOf(points.getOrDefault(userId, 0)));
			case "issueCoupon":
				coupons.add(new JSONObject().put("id", coupons.size() + 1).put("userId", userId).put("status", 0)
						.put("description", p.get("description")).put("price", p.get("price")).put("endTime", p.get("endTime")));
				return code(1000);
			case "listCoupon": {
				JSONArray list = new JSONArray();
				for (JSONObject coupon : coupons) {
					if (coupon.getString("userId").equals(userId)) {
						list.put(coupon);
					}
				}
				return list;
			}
			case "addFeedback":
				feedback.add(new JSONObject().put("userId", userId).put("content", p.get("content")).put("createTime", format(now())));
				return code(1000);
			case "markFuzzy":
			case "uploadFuzzy": {
				JSONObject q = find(questions, "id", p.get("subjectId"));
				if (q == null) {
					return code(2001);
				}
				if (p.containsKey("img")) {
					q.put("imageUrl", absolute(p.get("img")));
				}
				q.put("fuzzy", action.equals("markFuzzy"));
				return code(1000);
			}
			case "listFuzzy": {
				JSONArray list = new JSONArray();
				for (JSONObject q : questions) {
					if (q.getString("userId").equals(userId) && q.getBoolean("fuzzy")) {
						list.put(new JSONObject().put("id", q.getInt("id")).put("imageUrl", q.getString("imageUrl"))
								.put("subjectType", q.getString("subjectType")).put("releaseTime", q.getString("createTime")));
					}
				}
				return list;
			}
			default:
				return null;
		}
	}

	private static JSONObject code(int code) throws Exception {
		return new JSONObject().put("code", code);
	}

	/** The row whose key reads as value, or null. */
	private static JSONObject find(List<JSONObject> rows, String key, String value) {
		for (JSONObject row : rows) {
			if (row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static String absolute(String path) {
		return path == null ? "" : RequestBuilder.baseUrl + path;
	}

	private static Date now() {
		return new Date(new Date().getTime() + timeShift);
	}

	private static String format(Date date) {
		return new SimpleDateFormat(DateUtil.fullFormat).format(date);
	}

	private static Date parse(String time) throws ParseException {
		return new SimpleDateFormat(DateUtil.fullFormat).parse(time);
	}

	/** The latest Friday 17:00 at or before time. */
	private static Date weekStart(Date time) {
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		c.set(Calendar.HOUR_OF_DAY, 17);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY || c.getTime().after(time)) {
			c.add(Calendar.DAY_OF_YEAR, -1);
		}
		return c.getTime();
	}
}
