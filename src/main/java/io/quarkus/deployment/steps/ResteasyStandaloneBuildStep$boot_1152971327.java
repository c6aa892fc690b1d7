package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$boot_1152971327
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new Object[4]);
    }

    /**
     * Stores the JAX-RS handler proxykey84 that initializeRouter puts on "/" and "/*". Needs
     * proxykey49 and proxykey46; vertxRequestHandler returns null unless staticInit was handed a
     * deployment first. The program holds no resources, so the deployment answers 404 to all.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new ResteasyDeploymentImpl();
        slots[0] = new ResteasyStandaloneRecorder();
        // calling io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder.staticInit
        ((ResteasyStandaloneRecorder) slots[0]).staticInit(((ResteasyDeployment) slots[1]), "/");
        // loading io.quarkus.runtime.ShutdownContext
        // calling io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder.start
        ((ResteasyStandaloneRecorder) slots[0]).start(((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                false);
        // loading Config.HttpConfiguration into a local slot
        slots[2] = Config.HttpConfiguration;
        // loading io.quarkus.runtime.generated.Config.ResteasyVertxConfig into a local slot
        slots[3] = Config.ResteasyVertxConfig;
        // loading proxykey49 from a store
        // loading proxykey46 from a store
        // calling io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder.vertxRequestHandler
        context.putValue("proxykey84",
                ((ResteasyStandaloneRecorder) slots[0]).vertxRequestHandler(((Supplier) context.getValue("proxykey49")),
                        ((Executor) context.getValue("proxykey46")),
                        ((HttpConfiguration) slots[2]), ((ResteasyVertxConfig) slots[3])));
    }
}
