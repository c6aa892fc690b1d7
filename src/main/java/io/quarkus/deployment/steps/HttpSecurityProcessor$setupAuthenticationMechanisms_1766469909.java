/*
 * Startup task that builds the basic-authentication supplier from the HTTP build-time config and
 * stores it in the startup context for a later step to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1766469909
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // Two slots: slot 0 holds the recorder and slot 1 the build-time config.
        deploy_0(context, new Object[2]);
    }

    /**
     * The supplier stored as proxykey38 backs the BasicAuthenticationMechanism bean of
     * SyntheticBeansProcessor.initRuntime.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // loading io.quarkus.runtime.generated.Config.HttpBuildTimeConfig into a local slot
        slots[1] = Config.HttpBuildTimeConfig;
        // The config is already in its slot before the recorder is created. What gets stored is
        // the value that setupBasicAuth returns, not the recorder.
        slots[0] = new HttpSecurityRecorder();
        // calling io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder.setupBasicAuth
        context.putValue("proxykey38",
                ((HttpSecurityRecorder) slots[0]).setupBasicAuth(((HttpBuildTimeConfig) slots[1])));
    }
}
