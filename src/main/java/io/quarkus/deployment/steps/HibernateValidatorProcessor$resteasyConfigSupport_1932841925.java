package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HibernateValidatorProcessor$resteasyConfigSupport_1932841925
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.resteasyConfigSupport");
        deploy_0(context, new Object[1]);
    }

    /**
     * The supplier stored as proxykey28 backs the ResteasyConfigSupport bean of
     * SyntheticBeansProcessor.initStatic. JSON is the default media type because
     * quarkus-resteasy-jackson is on the class path.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new HibernateValidatorRecorder();
        // calling io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder.resteasyConfigSupportSupplier
        context.putValue("proxykey28",
                ((HibernateValidatorRecorder) slots[0]).resteasyConfigSupportSupplier(true));
    }
}
