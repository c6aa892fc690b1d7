package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the program as GeneratedMain does, with CORS on and a port set by -D, and calls it. */
class ApplicationImplTest {

    static final int PORT = 18080;
    static final ApplicationImpl application = new ApplicationImpl();

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        System.setProperty("quarkus.http.cors", "true");
        application.start(new String[] { "--first", "second" });
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(int port, String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)));
    }

    @Test
    void servesTheStaticPageAtItsPathAndAtItsFolder() throws Exception {
        for (String path : new String[] { "/", "/index.html" }) {
            HttpResponse<String> response = get(PORT, path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("<h1>HTTP service</h1>"), path);
        }
    }

    @Test
    void anUnservedPathIsNotFoundByTheJaxRsDispatch() throws Exception {
        HttpResponse<String> response = get(PORT, "/no/such/page.html");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("RESTEASY003210"), response.body());
    }

    @Test
    void answersACorsPreflight() throws Exception {
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + "/"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.org").header("Access-Control-Request-Method", "GET"));
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void theMainServesUntilSigtermThenFreesThePort() throws Exception {
        int port = PORT + 1;
        Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dquarkus.http.port=" + port, "-cp", System.getProperty("java.class.path"),
                GeneratedMain.class.getName()).redirectOutput(new File("target/main.log")).redirectErrorStream(true).start();
        try {
            for (int i = 0; i < 300 && !listening(port); i++) {
                Thread.sleep(100);
            }
            assertEquals(200, get(port, "/").statusCode());
            main.destroy();
            assertTrue(main.waitFor(30, TimeUnit.SECONDS));
            assertThrows(ConnectException.class, () -> new Socket("localhost", port).close());
        } finally {
            main.destroyForcibly();
        }
    }

    static boolean listening(int port) {
        try (Socket socket = new Socket("localhost", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
