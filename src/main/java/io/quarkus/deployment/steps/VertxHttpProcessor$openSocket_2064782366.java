/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer. It passes the Vert.x supplier
 * from proxykey49, the shutdown context, the build-time and runtime HTTP configurations, normal
 * launch mode, the supplier from proxykey30 and an empty list. Any Throwable is rethrown unchanged
 * through rethrow, so deploy_0 declares no checked exception.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The try covers every step, so a failure while reading configuration or context values
        // surfaces the same way as a failure from startServer.
        try {
            // loading io.quarkus.runtime.generated.Config.HttpBuildTimeConfig into a local slot
            slots[1] = Config.HttpBuildTimeConfig;
            // loading Config.HttpConfiguration into a local slot
            slots[2] = Config.HttpConfiguration;
            slots[3] = new ArrayList<>();
            slots[4] = slots[3];
            slots[0] = new VertxHttpRecorder();
            // loading proxykey49 from a store
            // loading io.quarkus.runtime.ShutdownContext
            // loading proxykey30 from a store
            // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.startServer
            ((VertxHttpRecorder) slots[0]).startServer(((Supplier) context.getValue("proxykey49")),
                    ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                    ((HttpBuildTimeConfig) slots[1]),
                    ((HttpConfiguration) slots[2]),
                    LaunchMode.NORMAL, false,
                    true,
                    ((Supplier) context.getValue("proxykey30")),
                    ((List) slots[4]),
                    false);
        } catch (Throwable thrown) {
            // rethrow never returns; the leading throw only lets the catch block end in a throw
            // under Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and the cast to T is unchecked after
        // erasure, so the original Throwable, checked or not, propagates as is.
        throw (T) thrown;
    }
}
