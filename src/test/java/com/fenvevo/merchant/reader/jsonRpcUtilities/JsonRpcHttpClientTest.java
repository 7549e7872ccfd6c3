/*
 * Starts an HTTP server on a free loopback port that records the path, Authorization header and
 * body of each request under /rpc/ and replies with a fixed JSON-RPC result. JsonRpcHttpClient is
 * resolved from a hand-built Toothpick scope and sends one call there. The assertions check both
 * the parsed reply and what reached the server. The field lets tearDown stop the server after
 * resetting Toothpick.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.ToothpickSDKBaseCommonModule;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.temporary.ToothpickReaderStubIdentityModule;
import com.fenvevo.merchant.reader.di.temporary.ToothpickSDKBaseAnalyticsModule;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

@RunWith(RobolectricTestRunner.class)
public class JsonRpcHttpClientTest {

    private HttpServer server;

    @After
    public void tearDown() {
        Toothpick.reset();
        server.stop(0);
    }

    @Test
    public void callIsPostedWithTheTokenAndTheResultReturned() throws Exception {
        Map<String, String> seen = new HashMap<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context matches every path under /rpc/, so whatever method path the client appends
        // lands here.
        server.createContext("/rpc/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("auth", exchange.getRequestHeaders().getFirst("Authorization"));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"balance\":12}}".getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the client reads a complete reply without chunking.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The port is read back from the bound address because port 0 left the choice to the OS.
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/rpc/";

        // as the README's example reaches it: the SDK's stand-alone modules, a plain-HTTP client for a loopback server
        Context context = RuntimeEnvironment.getApplication();
        ReaderModuleCoreState.init(context, true, "http://127.0.0.1:1/hardware/");
        Scope scope = Toothpick.openScope("reader");
        scope.installModules(
                new ToothpickSDKBaseCommonModule(new BuildConfiguration(context.getPackageName(), false, false, "production", true), context),
                new ToothpickSDKBaseAnalyticsModule(), new ToothpickReaderStubIdentityModule(), new Module() {{
            bind(OkHttpClient.class).toInstance(new OkHttpClient());
            bind(DeviceInformation.class).toInstance(new DeviceInformation(context));
        }});
        JsonRpcHttpClient client = scope.getInstance(JsonRpcHttpClient.class);

        JSONObject request = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "balance");
        // The request goes to baseUrl followed by balance, and the last argument arrives unchanged
        // as the Authorization header.
        JSONObject response = client.doJSONRequest(request, "balance", "balance", baseUrl, "Bearer t-1");

        // The returned object is the whole JSON-RPC reply, so the value sits under its result
        // member.
        assertEquals(12, response.getJSONObject("result").getInt("balance"));
        assertEquals("/rpc/balance", seen.get("path"));
        assertEquals("Bearer t-1", seen.get("auth"));
        // Only a substring is checked, since key order and spacing of the serialized JSON may
        // vary.
        assertTrue(seen.get("body").contains("\"method\":\"balance\""));
    }
}
