/*
 * Completes HTTP routing. It first creates a graceful shutdown handler and stores it as
 * proxykey88. It then passes the router from proxykey55 and the router from proxykey86 to
 * mountFrameworkRouter with the prefix "/q/", and builds a one-element filter list. Finally it
 * calls finalizeRouter with the bean container, the static resources value from proxykey78,
 * Vert.x, both routers, the HTTP and shutdown configurations, the shutdown handler and the
 * executor from proxykey46. It reads values stored by the router, Vert.x core, thread pool and
 * static resources tasks, so those run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter748574549
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Nine slots, indices 0 to 8: the recorder, the filter and its alias, the list and its
        // alias, and four values for finalizeRouter.
        deploy_0(context, new Object[9]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The shutdown handler is stored as proxykey88 first because the finalizeRouter call at
        // the end reads it back from the context.
        slots[0] = new VertxHttpRecorder();
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.createGracefulShutdownHandler
        context.putValue("proxykey88",
                ((VertxHttpRecorder) slots[0]).createGracefulShutdownHandler());
        // loading proxykey55 from a store
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.mountFrameworkRouter
        ((VertxHttpRecorder) slots[0]).mountFrameworkRouter(((RuntimeValue) context.getValue("proxykey55")), ((RuntimeValue) context.getValue("proxykey86")),
                "/q/");
        // Capacity 1 matches the single filter added below; adding more filters would only grow
        // the list.
        slots[3] = new ArrayList<>(1);
        // Handler and priority must both be set before the filter is added, since the list is
        // handed over as is.
        slots[1] = new Filters.SimpleFilter();
        // calling io.quarkus.vertx.http.runtime.filters.Filters$SimpleFilter.setHandler
        ((Filters.SimpleFilter) slots[1]).setHandler(((Handler) context.getValue("proxykey22")));
        // calling io.quarkus.vertx.http.runtime.filters.Filters$SimpleFilter.setPriority
        ((Filters.SimpleFilter) slots[1]).setPriority(300);
        slots[2] = slots[1];
        ((Collection) slots[3]).add(slots[2]);
        // slots[4] is another alias of the same list, so finalizeRouter receives the filter added
        // above.
        slots[4] = slots[3];
        // loading io.quarkus.runtime.generated.Config.LiveReloadConfig into a local slot
        slots[5] = Config.LiveReloadConfig;
        slots[6] = Optional.empty();
        // loading io.quarkus.runtime.generated.Config.HttpConfiguration into a local slot
        slots[7] = Config.HttpConfiguration;
        // loading io.quarkus.runtime.generated.Config.ShutdownConfig into a local slot
        slots[8] = Config.ShutdownConfig;
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.finalizeRouter
        ((VertxHttpRecorder) slots[0]).finalizeRouter(((BeanContainer) context.getValue("proxykey75")),
                ((Consumer) context.getValue("proxykey78")), ((List) slots[4]),
                ((Supplier) context.getValue("proxykey49")),
                ((LiveReloadConfig) slots[5]), ((Optional) slots[6]),
                ((RuntimeValue) context.getValue("proxykey55")),
                ((RuntimeValue) context.getValue("proxykey56")), "/",
                LaunchMode.NORMAL, false,
                null,
                ((HttpConfiguration) slots[7]),
                ((GracefulShutdownFilter) context.getValue("proxykey88")),
                ((ShutdownConfig) slots[8]),
                ((Executor) context.getValue("proxykey46")));
    }
}
