/*
 * Calls VertxRecorder.configureVertx with the Vert.x supplier from proxykey49, two new empty maps,
 * normal launch mode and the shutdown context. It then calls forceStart with the same supplier and
 * stores that result as proxykey68. configureVertx leaves nothing in the context; only the
 * forceStart result is stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The two maps are distinct objects; slots[2] and slots[4] only alias slots[1] and
        // slots[3].
        slots[1] = new HashMap<>();
        slots[2] = slots[1];
        slots[3] = new HashMap<>();
        slots[4] = slots[3];
        slots[0] = new VertxRecorder();
        // loading proxykey49 from a store
        // loading io.quarkus.runtime.ShutdownContext
        // calling io.quarkus.vertx.runtime.VertxRecorder.configureVertx
        ((VertxRecorder) slots[0]).configureVertx(((Supplier) context.getValue("proxykey49")), ((Map) slots[2]),
                LaunchMode.NORMAL,
                ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                ((Map) slots[4]));
        // loading proxykey49 from a store
        // calling io.quarkus.vertx.runtime.VertxRecorder.forceStart
        context.putValue("proxykey68",
                ((VertxRecorder) slots[0]).forceStart(((Supplier) context.getValue("proxykey49"))));
    }
}
