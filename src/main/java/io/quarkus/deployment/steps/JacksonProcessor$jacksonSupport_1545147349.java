/*
 * Startup task that builds the Jackson configuration support from the Jackson build-time config
 * and stores the result in the startup context for a later step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$jacksonSupport_1545147349
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        // Two slots: slot 0 holds the recorder and slot 1 the build-time config.
        deploy_0(context, new Object[2]);
    }

    /**
     * The supplier stored as proxykey61 backs the JacksonConfigSupport bean of
     * SyntheticBeansProcessor.initStatic.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.JacksonBuildTimeConfig into a local slot
        slots[1] = Config.JacksonBuildTimeConfig;
        // The config was loaded into slot 1 first. Only the value that jacksonConfigSupport
        // returns is kept beyond this task, under its context key.
        slots[0] = new JacksonRecorder();
        // calling io.quarkus.jackson.runtime.JacksonRecorder.jacksonConfigSupport
        context.putValue("proxykey61",
                ((JacksonRecorder) slots[0]).jacksonConfigSupport(((JacksonBuildTimeConfig) slots[1])));
    }
}
