package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler137560085
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[3]);
    }

    /**
     * The /openapi handler stored as proxykey63 is read by VertxHttpProcessor.initializeRouter, so
     * this task runs before it.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.OpenApiRuntimeConfig into a local slot
        slots[1] = Config.OpenApiRuntimeConfig;
        // loading Config.HttpConfiguration into a local slot
        slots[2] = Config.HttpConfiguration;
        slots[0] = new OpenApiRecorder();
        // calling io.quarkus.smallrye.openapi.runtime.OpenApiRecorder.handler
        context.putValue("proxykey63",
                ((OpenApiRecorder) slots[0]).handler(((OpenApiRuntimeConfig) slots[1]), ((HttpConfiguration) slots[2])));
    }
}
