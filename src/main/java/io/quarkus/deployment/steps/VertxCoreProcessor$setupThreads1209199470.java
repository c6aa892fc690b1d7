package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VertxCoreProcessor$setupThreads1209199470
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.setupThreads");
        deploy_0(context, new Object[4]);
    }

    /**
     * Stores proxykey30 (IO thread count, read by openSocket), proxykey35 and proxykey40 (thread
     * factory and context handler, read by ThreadPoolSetup.createExecutor), so it runs before both.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.VertxConfiguration into a local slot
        slots[1] = Config.VertxConfiguration;
        slots[0] = new VertxCoreRecorder();
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.calculateEventLoopThreads
        context.putValue("proxykey30",
                ((VertxCoreRecorder) slots[0]).calculateEventLoopThreads(((VertxConfiguration) slots[1])));
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.createThreadFactory
        context.putValue("proxykey35",
                ((VertxCoreRecorder) slots[0]).createThreadFactory(LaunchMode.NORMAL));
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.executionContextHandler
        context.putValue("proxykey40",
                ((VertxCoreRecorder) slots[0]).executionContextHandler());
        // Without a detector the BLOCKING routes (/q/health, /q/openapi) fail on the event loop.
        slots[2] = new ArrayList<>(1);
        // calling io.quarkus.vertx.core.runtime.VertxCoreRecorder.detector
        ((Collection) slots[2]).add(((VertxCoreRecorder) slots[0]).detector());
        slots[3] = new BlockingOperationRecorder();
        // calling io.quarkus.runtime.BlockingOperationRecorder.control
        ((BlockingOperationRecorder) slots[3]).control(((List<IOThreadDetector>) slots[2]));
    }
}
