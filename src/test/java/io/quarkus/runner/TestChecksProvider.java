/*
 * Supplies three HealthCheck beans to ArC: a liveness check, a readiness check whose status
 * follows ready, and one in group "g". Each lambda becomes a singleton ProgramBean carrying its
 * qualifier.
 */
package io.quarkus.runner;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.setup.ProgramBean;
import io.smallrye.health.api.HealthGroup;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;

/** The tests' health checks: a live one, a readiness one that a test can set down, a group one. */
public class TestChecksProvider implements ComponentsProvider {

    /**
     * Volatile because a test thread writes it while request threads read it.
     */
    static volatile boolean ready = true;

    @Override
    public Components getComponents() {
        return new Components(List.of(check(() -> HealthCheckResponse.up("live"), Liveness.Literal.INSTANCE),
                check(() -> HealthCheckResponse.named("ready").status(ready).build(), Readiness.Literal.INSTANCE),
                check(() -> HealthCheckResponse.up("grouped"), HealthGroup.Literal.of("g"))),
                List.of(), List.of(), Map.of());
    }

    /**
     * The bean class is the lambda's own class, and the supplier returns that one instance on
     * every lookup.
     */
    static ProgramBean<HealthCheck> check(HealthCheck check, Annotation qualifier) {
        return new ProgramBean<>(check.getClass(), Singleton.class, () -> check, qualifier);
    }
}
