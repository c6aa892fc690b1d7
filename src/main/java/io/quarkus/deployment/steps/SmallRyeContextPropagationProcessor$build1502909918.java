package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1502909918
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[2]);
    }

    /**
     * Needs proxykey46 from ThreadPoolSetup.createExecutor. The managed executor supplier stored as
     * proxykey51 is read by SyntheticBeansProcessor.initRuntime. The program discovers no thread
     * context providers or extensions, so both lists are empty.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new ArrayList<>();
        slots[0] = new SmallRyeContextPropagationRecorder();
        // calling io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder.configureStaticInit
        ((SmallRyeContextPropagationRecorder) slots[0]).configureStaticInit(((List) slots[1]), ((List) slots[1]));
        // loading proxykey46 from a store
        // loading io.quarkus.runtime.ShutdownContext
        // calling io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder.configureRuntime
        ((SmallRyeContextPropagationRecorder) slots[0]).configureRuntime(((ExecutorService) context.getValue("proxykey46")),
                ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")));
        // calling io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder.initializeManagedExecutor
        context.putValue("proxykey51",
                ((SmallRyeContextPropagationRecorder) slots[0]).initializeManagedExecutor(((ExecutorService) context.getValue("proxykey46"))));
    }
}
