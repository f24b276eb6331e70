/*
 * STAND-IN for the wallet HTTP API that the app talks to (its real hosts end in ".example" and
 * are never called). A small working server on this machine: agents, PINs, balances and
 * commission rates come from wallet-agents.json; logins issue bearer tokens, purchases check the
 * PIN and the balance and deduct from it, vouchers are generated, device tokens are stored.
 * Replies use the app's response_code values: 1 success; 2 wrong credentials or PIN; 3 a bad
 * amount, telco or product; 4 too little balance; 0 no token; HTTP 400 an unknown token.
 */
package walletserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class WalletServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final String currency;
    /** Agents by phone, each a copy of its record in the data file, with a live "balance". */
    public final Map<String, JsonObject> agents = new HashMap<>();
    public final Map<String, BigDecimal> commissionRates = new HashMap<>();
    /** Issued tokens, to the agent's phone. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Device tokens posted to profile/token, by agent phone. */
    public final Map<String, String> deviceTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public WalletServer() throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                WalletServer.class.getResourceAsStream("/wallet-agents.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        currency = data.get("currency").getAsString();
        data.getAsJsonArray("agents").forEach(agent -> agents.put(agent.getAsJsonObject().get("phone").getAsString(), agent.getAsJsonObject().deepCopy()));
        data.getAsJsonObject("commission_rates").entrySet().forEach(rate -> commissionRates.put(rate.getKey(), rate.getValue().getAsBigDecimal()));
        server.setDispatcher(this);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL for the "wallet.server" setting. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + server.getPort();
    }

    public synchronized String balanceOf(String phone) {
        return agents.get(phone).get("balance").getAsString();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replaceFirst("\\?.*", "");
        JsonObject body = "POST".equals(request.getMethod()) ? parse(request.getBody().readUtf8()) : new JsonObject();
        if (path.equals("/api/v2/auth/login")) {
            return login(body);
        }
        String auth = request.getHeader("Authorization");
        String token = auth == null ? "null" : auth.replaceFirst("^Bearer ", "");
        if (token.isEmpty() || token.equals("null")) {
            return reply(0, "Please log in to continue");
        }
        String phone = tokens.get(token);
        if (phone == null) {
            return new MockResponse().setResponseCode(400).setBody("{\"message\":\"Unknown session\"}");
        }
        JsonObject agent = agents.get(phone);
        switch (path) {
            case "/api/v2/wallet/balance":
                JsonObject data = new JsonObject();
                data.addProperty("balance", agent.get("balance").getAsString());
                data.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return ok("Balance", data);
            case "/api/v2/commission":
                return commission(body);
            case "/api/v2/top_up/flexi":
                return sell(agent, body, false);
            case "/api/v2/top_up/voucher/pos":
                return sell(agent, body, true);
            case "/api/v2/profile/token":
                deviceTokens.put(phone, body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : "");
                return reply(1, "Device token saved");
            default:
                return new MockResponse().setResponseCode(404).setBody("{\"message\":\"Not found\"}");
        }
    }

    private MockResponse login(JsonObject body) {
        JsonObject agent = agents.get(field(body, "phone"));
        if (agent == null || !agent.get("pin").getAsString().equals(field(body, "pin"))) {
            return reply(2, "Wrong phone number or PIN");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, agent.get("phone").getAsString());
        JsonObject profile = new JsonObject();
        for (String key : Arrays.asList("first_name", "agent_id", "user_id", "phone")) {
            profile.add(key, agent.get(key));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 1);
        reply.addProperty("message", "Welcome " + agent.get("first_name").getAsString());
        reply.addProperty("access_token", token);
        reply.add("profile", profile);
        return json(reply);
    }

    private MockResponse commission(JsonObject body) {
        BigDecimal rate = commissionRates.get(field(body, "product_code"));
        if (rate == null) {
            return reply(3, "Unknown product");
        }
        String text = field(body, "amount");
        BigDecimal amount = text.isEmpty() ? BigDecimal.ZERO : amount(text);
        if (amount == null) {
            return reply(3, "Enter a valid amount");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 1);
        reply.addProperty("commission_amount", amount.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return json(reply);
    }

    private MockResponse sell(JsonObject agent, JsonObject body, boolean voucher) {
        if (body.has("pin") && !agent.get("pin").getAsString().equals(field(body, "pin"))) {
            return reply(2, "Wrong PIN");
        }
        String telco = field(body, "telco");
        if (!Arrays.asList("safaricom", "airtel", "telkom").contains(telco)) {
            return reply(3, "Unknown telco");
        }
        if (!voucher && field(body, "phone").isEmpty()) {
            return reply(3, "Enter the phone number");
        }
        BigDecimal amount = amount(field(body, "amount"));
        if (amount == null || amount.signum() <= 0) {
            return reply(3, "Enter a valid amount");
        }
        BigDecimal balance = agent.get("balance").getAsBigDecimal();
        if (balance.compareTo(amount) < 0) {
            return reply(4, "Insufficient balance. Your balance is " + currency + " " + balance.toPlainString());
        }
        String newBalance = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        agent.addProperty("balance", newBalance);
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount.toPlainString());
        data.addProperty("telco", telco);
        data.addProperty("balance", newBalance);
        data.addProperty("reference", Long.toString(Math.abs(random.nextLong()) % 10_000_000_000L));
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 1);
        if (voucher) {
            StringBuilder pin = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                pin.append(random.nextInt(10));
            }
            reply.addProperty("message", "Sold a " + telco + " scratch card of " + currency + " " + amount.toPlainString());
            reply.addProperty("voucher", pin.toString());
        } else {
            data.addProperty("phone", field(body, "phone"));
            reply.addProperty("message", "Sent " + currency + " " + amount.toPlainString() + " " + telco + " airtime to " + field(body, "phone"));
        }
        reply.add("data", data);
        return json(reply);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String field(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject parse(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static MockResponse ok(String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 1);
        reply.addProperty("message", message);
        reply.add("data", data);
        return json(reply);
    }

    private static MockResponse reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", code);
        reply.addProperty("message", message);
        return json(reply);
    }

    private static MockResponse json(JsonObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }
}
