package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, new Object[2]);
    }

    /**
     * The body handler is stored as proxykey32. Config.HttpConfiguration is the same static
     * field that openSocket and finalizeRouter pass to their recorder calls.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading Config.HttpConfiguration into a local slot
        slots[1] = Config.HttpConfiguration;
        slots[0] = new VertxHttpRecorder();
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.createBodyHandler
        context.putValue("proxykey32",
                ((VertxHttpRecorder) slots[0]).createBodyHandler(((HttpConfiguration) slots[1])));
    }
}
