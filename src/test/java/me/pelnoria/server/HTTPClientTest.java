/*
 * Checks sendGET against a local HTTP server on a free port: a known path returns its body, while
 * an unknown path and a stopped server both return the empty string.
 */
package me.pelnoria.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class HTTPClientTest {

    @Test
    void sendGETReturnsTheBodyAndNothingWhenTheRequestFails() throws IOException {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users/Bob", exchange -> {
            byte[] body = "{\"id\":\"b0b\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("{\"id\":\"b0b\"}", HTTPClient.sendGET(address + "/users/Bob"));
            assertEquals("", HTTPClient.sendGET(address + "/nothing/here"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails; the request after
            // it meets no server.
            server.stop(0);
        }
        assertEquals("", HTTPClient.sendGET(address + "/users/Bob"));
    }
}
