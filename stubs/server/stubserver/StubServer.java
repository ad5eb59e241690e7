/*
 * Stand-in backend of the delivery platform (not the real service): a small HTTPS server on 127.0.0.1:90 that
 * answers the app's Retrofit calls with in-memory state. Requests arrive as {"req_head":{...},"req_data":{...}}
 * (BURequest / BURequest1); answers use BUResponse's envelope {"ecode":"0x0000","emsg":"","res_data":...}.
 * Each service interface of the app has one *Endpoints class here that registers its paths. Its TLS key is the
 * PKCS12 file named by -Dstub.keystore (made by the build with keytool; the JVM trusts it through
 * -Djavax.net.ssl.trustStore).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final String OK = "0x0000";
    public static final String FAILED = "0x0012";
    public static final String PREFIX = "/tms-service/";

    /** One path of the API. */
    public interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    /** A business failure: answered as the envelope's error code and message. */
    public static class Fail extends Exception {
        public final String code;

        public Fail(String message) {
            this(FAILED, message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parts of a request an endpoint reads. */
    public static class Req {
        public final JsonObject head;
        public final JsonObject data;

        Req(JsonObject head, JsonObject data) {
            this.head = head;
            this.data = data;
        }

        /** A value of req_data as text ("" when absent). */
        public String str(String key) {
            JsonElement e = data == null ? null : data.get(key);
            return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The staff id of req_head. */
        public String staffId() {
            JsonElement e = head == null ? null : head.get("staff_id");
            return e == null ? "0" : e.getAsString();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    /** Files the server serves by GET /files/<name> (uploaded pictures, category images). */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Data data = Data.load();
    public final Accounts accounts = new Accounts();
    public final Store store = new Store(data);
    private HttpsServer http;

    public StubServer() {
        // each service's endpoints register here
        add(new LoginEndpoints(this));
        add(new AccountEndpoints(this));
        add(new HomeEndpoints(this));
        add(new OrderEndpoints(this));
        add(new PayEndpoints(this));
        add(new OrderListEndpoints(this));
        add(new SettingEndpoints(this));
        add(new UserMsgEndpoints(this));
        add(new UserUnusualEndpoints(this));
        add(new AddressEndpoints(this));
        add(new CommodityEndpoints(this));
        add(new CarEndpoints(this));
        add(new TransportEndpoints(this));
        add(new BIEndpoints(this));
        add(new BillDetailEndpoints(this));
    }

    /** Registers one service's endpoints; other parts reach it through part(Class). */
    public <T> T add(T endpoints) {
        parts.put(endpoints.getClass(), endpoints);
        return endpoints;
    }

    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public StubServer start(int port) throws IOException {
        http = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    /** The server's TLS context, from the key in -Dstub.keystore (password -Dstub.keystore.password). */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("stub.keystore.password", "").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring("/files/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
            return;
        }
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
        Endpoint endpoint = routes.get(name);
        if (endpoint == null) {
            System.out.println("[stub-server] no endpoint " + name);
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            JsonObject json = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement head = json.get("req_head");
            JsonElement reqData = json.get("req_data");
            Req req = new Req(head != null && head.isJsonObject() ? head.getAsJsonObject() : new JsonObject(),
                    reqData != null && reqData.isJsonObject() ? reqData.getAsJsonObject() : json);
            Object result;
            synchronized (this) {
                result = endpoint.handle(req);
            }
            answer.addProperty("ecode", OK);
            answer.addProperty("emsg", "成功");
            if (result != null) {
                answer.add("res_data", GSON.toJsonTree(result));
            }
        } catch (Fail f) {
            answer.addProperty("ecode", f.code);
            answer.addProperty("emsg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("ecode", "0x0009");
            answer.addProperty("emsg", "服务端错误");
        }
        System.out.println("[stub-server] " + name + " -> " + answer.get("ecode").getAsString());
        send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 90);
        System.out.println("[stub-server] listening on https://127.0.0.1:90");
    }
}
