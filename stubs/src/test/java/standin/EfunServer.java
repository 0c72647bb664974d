// Stand-in for the game's efun servers (dynamic URL list, third-party login, orders and their
// results) and UC's account.verifySession, which cannot be had here. Answers are computed from
// each request; an order is unpaid unless a test calls markPaid.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunServer {

	private static final String[] ORDER_FIELDS = {"userId", "creditId", "productId", "serverCode", "gameCode", "amount"};
	private static final Map<String, Long> userIds = new HashMap<>();
	private static final Map<String, String> accountIds = new HashMap<>();
	private static final Map<String, Map<String, String>> orders = new HashMap<>();
	private static final Set<String> paid = Servers.shared("standin.paid", ConcurrentHashMap.newKeySet());

	/** Marks an order paid, as the billing side would once the player has paid. */
	public static void markPaid(String efunOrderId) {
		paid.add(efunOrderId);
	}

	static synchronized void handle(HttpExchange exchange, String host, String body) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String kind = host.replaceFirst("-spare", "").replaceFirst("\\..*", "");
		JSONObject answer;
		try {
			if ("sdk.g.uc.cn".equals(host) && "/cp/account.verifySession".equals(path)) {
				answer = verifySession(new JSONObject(body));
			} else if (!host.endsWith(".efun.example")) {
				answer = null;
			} else if ("cdn".equals(kind) && "/game_getDynamicUrl.shtml".equals(path)) {
				answer = dynamicUrls(form(body));
			} else if ("login".equals(kind) && "/user_thirdPlatLoginOrReg.shtml".equals(path)) {
				answer = thirdLogin(form(body));
			} else if ("pay".equals(kind) && ("/uc_createOrder.shtml".equals(path) || "/baidu_createOrder.shtml".equals(path))) {
				answer = createOrder(form(body));
			} else if ("pay".equals(kind) && "/yee_getOrderResult.shtml".equals(path)) {
				answer = orderResult(form(body));
			} else {
				answer = null;
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	private static JSONObject verifySession(JSONObject request) throws JSONException {
		JSONObject data = request.optJSONObject("data");
		String sid = data == null ? "" : data.optString("sid");
		JSONObject answer = new JSONObject().put("id", request.opt("id"));
		if (sid.isEmpty()) {
			return answer.put("state", new JSONObject().put("code", 10).put("msg", "sid missing"));
		}
		String accountId = accountIds.computeIfAbsent(sid, s -> String.valueOf(500000 + accountIds.size()));
		return answer.put("state", new JSONObject().put("code", 1).put("msg", "ok"))
				.put("data", new JSONObject().put("accountId", accountId).put("nickName", "uc" + accountId));
	}

	private static JSONObject dynamicUrls(Map<String, String> form) throws JSONException {
		if (isEmpty(form.get("gameCode"))) {
			return refuse("gameCode");
		}
		return new JSONObject().put("code", "1000")
				.put("efunLoginPreferredUrl", "http://login.efun.example/")
				.put("efunLoginSpareUrl", "http://login-spare.efun.example/")
				.put("efunPayPreferredUrl", "http://pay.efun.example/")
				.put("efunPaySpareUrl", "http://pay-spare.efun.example/");
	}

	private static JSONObject thirdLogin(Map<String, String> form) throws JSONException {
		String thirdPlateId = form.get("thirdPlateId");
		if (isEmpty(thirdPlateId)) {
			return refuse("thirdPlateId");
		}
		long userId = userIds.computeIfAbsent(form.get("thirdPlate") + ":" + thirdPlateId, k -> 10000001L + userIds.size());
		return new JSONObject().put("code", "1000").put("message", "登录成功").put("userId", userId);
	}

	private static JSONObject createOrder(Map<String, String> form) throws JSONException {
		for (String field : ORDER_FIELDS) {
			if (isEmpty(form.get(field))) {
				return refuse(field);
			}
		}
		String efunOrderId = "EF" + (100000 + orders.size());
		orders.put(efunOrderId, form);
		return new JSONObject().put("code", "1000").put("message", "下单成功").put("efunOrderId", efunOrderId);
	}

	private static JSONObject orderResult(Map<String, String> form) throws JSONException {
		String efunOrderId = form.get("efunOrderId");
		if (isEmpty(efunOrderId)) {
			return refuse("efunOrderId");
		}
		Map<String, String> order = orders.getOrDefault(efunOrderId, new HashMap<>());
		boolean isPaid = paid.contains(efunOrderId);
		return new JSONObject().put("code", "1000").put("efunOrderId", efunOrderId)
				.put("result", isPaid ? "0000" : "1111").put("message", isPaid ? "支付成功" : "未支付")
				.put("amount", order.getOrDefault("amount", "")).put("efunRole", order.getOrDefault("efunRole", ""))
				.put("card", "").put("cardName", "");
	}

	private static JSONObject refuse(String field) throws JSONException {
		return new JSONObject().put("code", "1001").put("message", "缺少参数: " + field);
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
