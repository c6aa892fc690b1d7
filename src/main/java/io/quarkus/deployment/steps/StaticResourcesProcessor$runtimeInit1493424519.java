/*
 * Creates a static-resources recorder, calls its start method and stores the result under
 * proxykey78. The router finalization task reads that value back and passes it to finalizeRouter
 * as a Consumer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        // One slot is enough, because only the recorder is held between steps.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new StaticResourcesRecorder();
        // calling io.quarkus.vertx.http.runtime.StaticResourcesRecorder.start
        context.putValue("proxykey78",
                ((StaticResourcesRecorder) slots[0]).start());
    }
}
