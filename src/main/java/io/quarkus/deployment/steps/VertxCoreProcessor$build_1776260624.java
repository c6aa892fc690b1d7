/*
 * Configures core Vert.x from the static Vert.x configuration, normal launch mode, the shutdown
 * context, an empty list and the executor stored by the thread pool task as proxykey46. The
 * configureVertx result is stored as proxykey49. The router, HTTP server and Vert.x tasks read it
 * as a Supplier, and the runtime synthetic bean task puts it into its map. The mainSupplier and
 * bossSupplier results go to proxykey52 and proxykey53, which only that synthetic bean map reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.VertxConfiguration into a local slot
        slots[1] = Config.VertxConfiguration;
        // The list starts empty and reaches configureVertx through the alias slots[3], so anything
        // added to it lands in this same ArrayList.
        slots[2] = new ArrayList<>();
        slots[3] = slots[2];
        slots[0] = new VertxCoreRecorder();
        // loading io.quarkus.runtime.ShutdownContext
        // loading proxykey46 from a store
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.configureVertx
        context.putValue("proxykey49",
                ((VertxCoreRecorder) slots[0]).configureVertx(((VertxConfiguration) slots[1]),
                        LaunchMode.NORMAL,
                        ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                        ((List) slots[3]),
                        ((ExecutorService) context.getValue("proxykey46"))));
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.mainSupplier
        context.putValue("proxykey52",
                ((VertxCoreRecorder) slots[0]).mainSupplier());
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.bossSupplier
        context.putValue("proxykey53",
                ((VertxCoreRecorder) slots[0]).bossSupplier());
    }
}
