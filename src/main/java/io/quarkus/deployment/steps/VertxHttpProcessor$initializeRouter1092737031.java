package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // 31 slots: one for the recorder, four for each of the six health routes and two for each
        // of the other three routes, 1 + 6×4 + 3×2 = 31; adding a route means growing this array.
        deploy_0(context, new Object[31]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // proxykey86 is stored before any route is added, because each health and /openapi
        // addRoute reads that router back from the context by key.
        slots[0] = new VertxHttpRecorder();
        // loading proxykey49 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.initializeRouter
        context.putValue("proxykey86",
                ((VertxHttpRecorder) slots[0]).initializeRouter(((Supplier) context.getValue("proxykey49"))));
        // Each BasicRoute is passed to addRoute as a Function, so its path has to be set before
        // addRoute runs.
        slots[1] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[1]).setPath("/health");
        // The second slot only aliases the route; no copy is made.
        slots[2] = slots[1];
        // A new handler instance is created for each route, so no two health paths share a handler
        // object.
        slots[3] = new SmallRyeHealthHandler();
        slots[4] = slots[3];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[2]),
                ((Handler) slots[4]),
                HandlerType.BLOCKING);
        // Same four-slot pattern as /health, here for the liveness handler.
        slots[5] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[5]).setPath("/health/live");
        slots[6] = slots[5];
        slots[7] = new SmallRyeLivenessHandler();
        slots[8] = slots[7];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[6]),
                ((Handler) slots[8]),
                HandlerType.BLOCKING);
        // Same pattern for the readiness handler.
        slots[9] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[9]).setPath("/health/ready");
        slots[10] = slots[9];
        slots[11] = new SmallRyeReadinessHandler();
        slots[12] = slots[11];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[10]),
                ((Handler) slots[12]),
                HandlerType.BLOCKING);
        // Same pattern for the group handler.
        slots[13] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[13]).setPath("/health/group");
        slots[14] = slots[13];
        slots[15] = new SmallRyeHealthGroupHandler();
        slots[16] = slots[15];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[14]),
                ((Handler) slots[16]),
                HandlerType.BLOCKING);
        // Same pattern for the wellness handler.
        slots[17] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[17]).setPath("/health/well");
        slots[18] = slots[17];
        slots[19] = new SmallRyeWellnessHandler();
        slots[20] = slots[19];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[18]),
                ((Handler) slots[20]),
                HandlerType.BLOCKING);
        // Same pattern for the startup handler, the last of the six health routes.
        slots[21] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[21]).setPath("/health/started");
        slots[22] = slots[21];
        slots[23] = new SmallRyeStartupHandler();
        slots[24] = slots[23];
        // loading proxykey86 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[22]),
                ((Handler) slots[24]),
                HandlerType.BLOCKING);
        // No handler is created for /openapi; it uses the one already stored as proxykey63, so it
        // needs only two slots.
        slots[25] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[25]).setPath("/openapi");
        slots[26] = slots[25];
        // loading proxykey86 from a store
        // loading proxykey63 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey86")), ((Function) slots[26]),
                ((Handler) context.getValue("proxykey63")),
                HandlerType.BLOCKING);
        // From here on, routes go to the router stored as proxykey55, not proxykey86, and use the
        // NORMAL handler type.
        slots[27] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[27]).setPath("/");
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setOrder
        ((BasicRoute) slots[27]).setOrder(10001);
        slots[28] = slots[27];
        // loading proxykey55 from a store
        // loading proxykey84 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey55")), ((Function) slots[28]),
                ((Handler) context.getValue("proxykey84")),
                HandlerType.NORMAL);
        slots[29] = new BasicRoute();
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setPath
        ((BasicRoute) slots[29]).setPath("/*");
        // calling io.quarkus.vertx.http.runtime.BasicRoute.setOrder
        ((BasicRoute) slots[29]).setOrder(10001);
        slots[30] = slots[29];
        // loading proxykey55 from a store
        // loading proxykey84 from a store
        // calling io.quarkus.vertx.http.runtime.VertxHttpRecorder.addRoute
        ((VertxHttpRecorder) slots[0]).addRoute(((RuntimeValue) context.getValue("proxykey55")), ((Function) slots[30]),
                ((Handler) context.getValue("proxykey84")),
                HandlerType.NORMAL);
    }
}
