package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over plain HTTP: its login checks passwords, and its writes are read back. */
public class BackendServerTest {

    private final HttpClient http = HttpClient.newHttpClient();
    private String base;

    @Before
    public void start() throws Exception {
        base = "http://127.0.0.1:" + BackendServer.start(0);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private HttpResponse<String> call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("AUTH_TOKEN", token);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject json(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private JsonObject login(String password) throws Exception {
        return json(call("POST", "/servizi-my-allianz-user/v2/user/login", null,
                "{\"npc\":\"mario.rossi@example.com\",\"password\":\"" + password + "\"}"));
    }

    @Test
    public void loginChecksThePasswordAndTheTokenGuardsLaterCalls() throws Exception {
        assertEquals("KO", login("wrong").getAsJsonObject("WsResult").get("result").getAsString());
        JsonObject ok = login("Mario.2026!");
        assertEquals("OK", ok.getAsJsonObject("WsResult").get("result").getAsString());
        String token = ok.getAsJsonArray("Data").get(0).getAsJsonObject().get("token").getAsString();

        String policies = "/servizi-my-allianz/security/data/polizze/v1/policies/master?npc=10000001";
        assertEquals(401, call("GET", policies, null, null).statusCode());
        assertEquals(401, call("GET", policies, "not-a-token", null).statusCode());
        HttpResponse<String> read = call("GET", policies, token, null);
        assertEquals(200, read.statusCode());
        assertTrue(read.body().contains("GA123BC"));
    }

    @Test
    public void anAgendaEventWrittenIsReadBackAndTheFiscalCodeIsComputed() throws Exception {
        String token = login("Mario.2026!").getAsJsonArray("Data").get(0).getAsJsonObject().get("token").getAsString();
        String agenda = "/servizi-my-allianz/security/data/v1/scadenziario";
        JsonObject saved = json(call("POST", agenda, token,
                "{\"npc\":\"10000001\",\"evento\":{\"titolo\":\"Tagliando\",\"categoria\":\"MANUTENZIONE\",\"dataInizio\":\"20/02/2027\"}}"));
        assertEquals("OK", saved.getAsJsonObject("WsResult").get("result").getAsString());
        assertTrue(call("GET", agenda + "?npc=10000001", token, null).body().contains("Tagliando"));

        JsonObject code = json(call("GET", "/servizi-my-allianz/v1/generateFiscalCode?lastName=Rossi&firstName=Mario"
                + "&birthdate=01/01/1980&gender=M&birthplaceName=Roma", null, null));
        assertEquals("RSSMRA80A01H501U", code.get("Data").getAsString());
    }
}
