/*
 * Creates the main router from the Vert.x supplier stored as proxykey49 and stores it as
 * proxykey55. It then builds a Mutiny router from that value and stores it as proxykey56. Both are
 * read by the synthetic bean, router initialization and router finalization tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter_1141331088
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // proxykey55 is written before createMutinyRouter reads it back, so the two calls cannot
        // swap places.
        slots[0] = new VertxHttpRecorder();
        // loading proxykey49 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.initializeRouter
        context.putValue("proxykey55",
                ((VertxHttpRecorder) slots[0]).initializeRouter(((Supplier) context.getValue("proxykey49"))));
        // loading proxykey55 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.createMutinyRouter
        context.putValue("proxykey56",
                ((VertxHttpRecorder) slots[0]).createMutinyRouter(((RuntimeValue) context.getValue("proxykey55"))));
    }
}
