/*
 * Creates the runtime executor by calling ExecutorRecorder.setupRunTime. It passes the shutdown
 * context, the static thread pool configuration, normal launch mode, and the thread factory and
 * context handler read from proxykey35 and proxykey40. The returned executor is stored as
 * proxykey46. The Vert.x core build task passes that value on as an ExecutorService and router
 * finalization reads it as an Executor, so this task has to run before both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_1937095500
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        // Two slots: the recorder at index 0 and the configuration at index 1.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.ThreadPoolConfig into a local slot
        slots[1] = Config.ThreadPoolConfig;
        // proxykey35 and proxykey40 must be stored by earlier tasks.
        slots[0] = new ExecutorRecorder();
        // loading io.quarkus.runtime.ShutdownContext
        // loading proxykey35 from a store
        // loading proxykey40 from a store
        // calling io.quarkus.runtime.ExecutorRecorder.setupRunTime
        context.putValue("proxykey46",
                ((ExecutorRecorder) slots[0]).setupRunTime(((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")), ((ThreadPoolConfig) slots[1]),
                        LaunchMode.NORMAL,
                        ((ThreadFactory) context.getValue("proxykey35")),
                        ((ContextHandler) context.getValue("proxykey40"))));
    }
}
