package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the verification server (README, "Stand-ins"): it answers the app's Retrofit
 * interfaces (AuthService, ConfigurationService, DocumentService) from the JSON files of its data
 * folder, read on each request:
 * <ul>
 *   <li>configuration.json at /api/client/configuration/configuration, and at
 *   /api/configuration/configuration with a valid session only (else 401);</li>
 *   <li>documents.json, {resourceType: {identifier: document}}, for the document checks
 *   {/api/client/document/ | /api/document/}{resourceType} whose JSON body holds the identifier
 *   under the type's idKey: 200 and the document, 404 and the reasons in a Document's errors, 401
 *   on /api/document/ without a valid session;</li>
 *   <li>/api/auth/logout ends the session of the cookie; /api/auth/testConnection answers 200
 *   while it is valid, else 401.</li>
 * </ul>
 * A session cookie value is valid from its first use until it is signed out. A data file that
 * can't be read gives 500.
 */
public final class StubServer extends Dispatcher {
    public static final String SESSION_COOKIE = "mod_auth_openidc_session_instant";

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final File dataFolder;
    private final Set<String> endedSessions = ConcurrentHashMap.newKeySet();

    public StubServer(File dataFolder) {
        this.dataFolder = dataFolder;
        server.setDispatcher(this);
    }

    /** Starts on a free loopback port and gives the server's address. */
    public String start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String session = sessionOf(request);
        boolean signedIn = session != null && !endedSessions.contains(session);
        try {
            switch (path) {
                case "/api/client/configuration/configuration":
                    return json(200, read("configuration.json"));
                case "/api/configuration/configuration":
                    return signedIn ? json(200, read("configuration.json")) : status(401);
                case "/api/auth/logout":
                    if (session != null) {
                        endedSessions.add(session);
                    }
                    return new MockResponse().setBody("OK");
                case "/api/auth/testConnection":
                    return signedIn ? new MockResponse().setBody("OK") : status(401);
                default:
                    if (path.startsWith("/api/client/document/")) {
                        return check(path.substring("/api/client/document/".length()), request);
                    }
                    if (path.startsWith("/api/document/")) {
                        return signedIn ? check(path.substring("/api/document/".length()), request) : status(401);
                    }
                    return status(404);
            }
        } catch (IOException | RuntimeException e) {
            return status(500).setBody(String.valueOf(e));
        }
    }

    /** Looks the identifier up among the stored documents of the type. */
    private MockResponse check(String resourceType, RecordedRequest request) throws IOException {
        String idKey = null;
        for (JsonElement type : read("configuration.json").getAsJsonArray("types")) {
            if (resourceType.equals(type.getAsJsonObject().get("resourceType").getAsString())) {
                idKey = type.getAsJsonObject().getAsJsonObject("information").get("idKey").getAsString();
            }
        }
        JsonObject body = gson.fromJson(request.getBody().clone().readUtf8(), JsonObject.class);
        JsonElement value = idKey == null || body == null ? null : body.get(idKey);
        JsonObject documents = read("documents.json").getAsJsonObject(resourceType);
        if (value != null && documents != null && documents.has(value.getAsString())) {
            return json(200, documents.getAsJsonObject(value.getAsString()));
        }
        JsonObject error = new JsonObject();
        error.addProperty("documentNumber", value == null ? "" : value.getAsString());
        error.addProperty("error", idKey == null ? "UNKNOWN_TYPE" : "NOT_FOUND");
        error.addProperty("message", idKey == null ? "Type de document inconnu : " + resourceType
                : "Aucun document ne correspond à l'identifiant " + (value == null ? "" : value.getAsString()));
        JsonObject document = new JsonObject();
        document.addProperty("resourceType", resourceType);
        document.add("errors", gson.toJsonTree(new JsonObject[]{error}));
        return json(404, document);
    }

    private static String sessionOf(RecordedRequest request) {
        String cookies = request.getHeader("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }

    private JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataFolder, name).toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(text, JsonObject.class);
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
