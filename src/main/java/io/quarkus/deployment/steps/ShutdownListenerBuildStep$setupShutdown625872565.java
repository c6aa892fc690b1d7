package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown625872565
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[3]);
    }

    /**
     * Hands the graceful shutdown filter proxykey88 from VertxHttpProcessor.finalizeRouter to the
     * shutdown recorder, which Application.stop runs before the shutdown tasks.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new ArrayList<>(1);
        // loading proxykey88 from a store
        ((Collection) slots[1]).add(context.getValue("proxykey88"));
        // loading io.quarkus.runtime.generated.Config.ShutdownConfig into a local slot
        slots[2] = Config.ShutdownConfig;
        slots[0] = new ShutdownRecorder();
        // calling io.quarkus.runtime.shutdown.ShutdownRecorder.setListeners
        ((ShutdownRecorder) slots[0]).setListeners(((List<ShutdownListener>) slots[1]), ((ShutdownConfig) slots[2]));
    }
}
