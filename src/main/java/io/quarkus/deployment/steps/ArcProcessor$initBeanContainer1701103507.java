package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$initBeanContainer1701103507
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initBeanContainer");
        deploy_0(context, new Object[3]);
    }

    /**
     * Starts ArC, which finds the program's beans through its ComponentsProvider, and stores the
     * BeanContainer as proxykey75 for VertxHttpProcessor.finalizeRouter. No listeners are
     * registered, so the list stays empty.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[0] = new ArcRecorder();
            // loading io.quarkus.runtime.ShutdownContext
            // calling io.quarkus.arc.runtime.ArcRecorder.getContainer
            slots[1] = ((ArcRecorder) slots[0]).getContainer(((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")));
            slots[2] = new ArrayList<>();
            // calling io.quarkus.arc.runtime.ArcRecorder.initBeanContainer
            context.putValue("proxykey75",
                    ((ArcRecorder) slots[0]).initBeanContainer(((ArcContainer) slots[1]), ((List) slots[2])));
        } catch (Exception thrown) {
            throw new IllegalStateException("ArC failed to start", thrown);
        }
    }
}
