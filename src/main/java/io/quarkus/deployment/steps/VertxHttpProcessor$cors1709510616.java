package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1709510616
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    /**
     * The CORS handler stored as proxykey22 is the one filter that finalizeRouter installs. It
     * lets every request through unless quarkus.http.cors is true.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading Config.HttpConfiguration into a local slot
        slots[1] = Config.HttpConfiguration;
        slots[0] = new CORSRecorder();
        // calling io.quarkus.vertx.http.runtime.cors.CORSRecorder.corsHandler
        context.putValue("proxykey22",
                ((CORSRecorder) slots[0]).corsHandler(((HttpConfiguration) slots[1])));
    }
}
