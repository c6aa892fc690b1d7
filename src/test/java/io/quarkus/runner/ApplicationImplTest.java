/*
 * Starts one ApplicationImpl for the whole class, as GeneratedMain would, and checks it over real
 * HTTP on PORT: static pages, the JAX-RS not-found path, CORS, health, OpenAPI and the beans ArC
 * holds. One test launches GeneratedMain in a second JVM on PORT + 1 to check that it shuts down
 * cleanly. The health tests read the checks that TestChecksProvider supplies. The readiness test
 * flips that provider's shared flag and restores it, because the other tests expect everything up.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.netty.channel.EventLoopGroup;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.context.ManagedExecutor;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the program as GeneratedMain does, with CORS on and a port set by -D, and calls it. */
class ApplicationImplTest {

    static final int PORT = 18080;
    static final ApplicationImpl application = new ApplicationImpl();

    @BeforeAll
    static void start() {
        // These are set before start because Config.readConfig reads system properties only when
        // the application starts, so setting them later would have no effect.
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        System.setProperty("quarkus.http.cors", "true");
        // These arguments come back as the CommandLineArguments bean checked in
        // arcHoldsTheRunningBeans.
        application.start(new String[] { "--first", "second" });
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    /**
     * Each call builds its own client and reads the body as a string.
     */
    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(int port, String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)));
    }

    @Test
    void servesTheStaticPageAtItsPathAndAtItsFolder() throws Exception {
        // The folder path and the file path must both return the same page.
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
        // The body must carry this message code, so a 404 from a handler that does not produce it
        // fails the test.
        assertTrue(response.body().contains("RESTEASY003210"), response.body());
    }

    @Test
    void answersACorsPreflight() throws Exception {
        // A preflight needs both Origin and Access-Control-Request-Method; CORS is on only because
        // of the property set in start.
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + "/"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.org").header("Access-Control-Request-Method", "GET"));
        // The allowed origin must echo the request's Origin.
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void theMainServesUntilSigtermThenFreesThePort() throws Exception {
        // PORT + 1 keeps the child from clashing with the in-process server that already holds
        // PORT.
        int port = PORT + 1;
        Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dquarkus.http.port=" + port, "-cp", System.getProperty("java.class.path"),
                GeneratedMain.class.getName()).redirectOutput(new File("target/main.log")).redirectErrorStream(true).start();
        try {
            // The loop polls for at most 300 × 100 ms, about 30 s, until the child accepts
            // connections.
            for (int i = 0; i < 300 && !listening(port); i++) {
                Thread.sleep(100);
            }
            assertEquals(200, get(port, "/").statusCode());
            // destroy asks for a normal termination (SIGTERM on Unix-like systems). After the
            // child exits, connecting must be refused, which shows the port was freed.
            main.destroy();
            assertTrue(main.waitFor(30, TimeUnit.SECONDS));
            assertThrows(ConnectException.class, () -> new Socket("localhost", port).close());
        } finally {
            // If an assertion failed, this kills the child. After a normal exit it has nothing to
            // do.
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

    @Test
    void eachHealthRouteShowsTheChecksOfItsKind() throws Exception {
        // Each route maps to the check names its body must show. For example, "/q/health" shows
        // live and ready, the group route shows only grouped, and the last two show none.
        Map<String, String> routes = Map.of("/q/health", "live ready", "/q/health/live", "live",
                "/q/health/ready", "ready", "/q/health/group", "grouped", "/q/health/well", "",
                "/q/health/started", "");
        for (Map.Entry<String, String> route : routes.entrySet()) {
            HttpResponse<String> response = get(PORT, route.getKey());
            assertEquals(200, response.statusCode(), route.getKey());
            assertTrue(response.body().contains("\"status\": \"UP\""), route.getKey());
            // Each of the three names must appear quoted in the body exactly when the route's
            // expected string holds it. For "/q/health/live" that means "live" yes, "ready" no,
            // "grouped" no.
            for (String check : new String[] { "live", "ready", "grouped" }) {
                assertEquals(route.getValue().contains(check), response.body().contains("\"" + check + "\""),
                        route.getKey() + " " + check);
            }
        }
    }

    @Test
    void aDownReadinessCheckFailsReadinessButNotLiveness() throws Exception {
        // The readiness check reads this flag on every request. The finally block restores it,
        // because tests may run in any order.
        TestChecksProvider.ready = false;
        try {
            for (String path : new String[] { "/q/health", "/q/health/ready" }) {
                HttpResponse<String> response = get(PORT, path);
                assertEquals(503, response.statusCode(), path);
                assertTrue(response.body().contains("\"status\": \"DOWN\""), path);
            }
            // Liveness stays 200 because only the readiness check reads the flag.
            assertEquals(200, get(PORT, "/q/health/live").statusCode());
        } finally {
            TestChecksProvider.ready = true;
        }
    }

    @Test
    void servesTheOpenApiDocumentAsYamlAndJson() throws Exception {
        // YAML is the default format; the format parameter switches it to JSON.
        assertTrue(get(PORT, "/q/openapi").body().startsWith("---\nopenapi: 3.0.3"));
        assertTrue(get(PORT, "/q/openapi?format=json").body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void arcHoldsTheRunningBeans() throws Exception {
        ArcContainer arc = Arc.container();
        // The Vertx bean must be the same instance the recorder created.
        assertSame(VertxCoreRecorder.getVertx().get(), arc.instance(Vertx.class).get());
        Router router = arc.instance(Router.class).get();
        // A route added to the bean router is served on the open port, which shows the bean is the
        // live router.
        router.get("/from-bean").handler(ctx -> ctx.end("bean router"));
        assertEquals("bean router", get(PORT, "/from-bean").body());
        // The Mutiny Router must wrap that same router.
        assertSame(router, arc.instance(io.vertx.mutiny.ext.web.Router.class).get().getDelegate());
        EventLoopGroup boss = arc.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get();
        // The boss and main event loop groups are distinct beans, told apart by qualifier.
        assertNotSame(boss, arc.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get());
        assertEquals(42, arc.instance(ManagedExecutor.class).get().supplyAsync(() -> 42).get());
        assertNotNull(arc.instance(BasicAuthenticationMechanism.class).get());
        assertArrayEquals(new String[] { "--first", "second" },
                arc.instance(String[].class, new AnnotationLiteral<CommandLineArguments>() {
                }).get());
        assertNotNull(arc.instance(JacksonConfigSupport.class).get());
        assertNotNull(arc.instance(ResteasyConfigSupport.class).get());
    }
}
