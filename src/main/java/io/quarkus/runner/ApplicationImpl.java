package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runs the startup tasks on one StartupContext. Each task reads keys that earlier ones put, so
 * the order below is the order of those keys; stopping closes the context, which runs the
 * shutdown tasks that the recorders registered, last first.
 */
public class ApplicationImpl extends Application {

    private StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Config.readConfig();
        context = new StartupContext();
        context.setCommandLineArguments(args);
        StartupTask[] tasks = {
                // static init: suppliers for the synthetic beans, known static paths, ArC
                new VertxHttpProcessor$cors1709510616(),
                new HibernateValidatorProcessor$resteasyConfigSupport_1932841925(),
                new JacksonProcessor$jacksonSupport_1545147349(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms_1766469909(),
                new StaticResourcesProcessor$staticInit_365561519(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initBeanContainer1701103507(),
                // runtime init
                new VertxCoreProcessor$setupThreads1209199470(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$preinitializeRouter_1141331088(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new SmallRyeContextPropagationProcessor$build1502909918(),
                new SmallRyeOpenApiProcessor$handler137560085(),
                new ResteasyStandaloneBuildStep$boot_1152971327(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new VertxHttpProcessor$finalizeRouter748574549(),
                new ShutdownListenerBuildStep$setupShutdown625872565(),
                new VertxHttpProcessor$openSocket_2064782366() };
        for (StartupTask task : tasks) {
            task.deploy(context);
        }
    }

    @Override
    protected void doStop() {
        context.close();
        Config.releaseConfig();
    }

    @Override
    public String getName() {
        return "http-service";
    }
}
