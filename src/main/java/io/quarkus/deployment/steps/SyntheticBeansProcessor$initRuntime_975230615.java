/*
 * Builds the runtime synthetic bean suppliers. The router values stored as proxykey55 and
 * proxykey56 by the router pre-initialization task are wrapped by ArcRecorder.createSupplier and
 * stored as proxykey70 and proxykey71. Those two, plus other context values (the Vert.x value
 * proxykey49, the event loop groups proxykey52 and proxykey53, an executor, an authentication
 * mechanism and the raw command-line arguments), are then put into a map keyed by bean
 * identifiers. That map is handed to initRuntimeSupplierBeans. Because every entry is read from
 * the context, this task depends on the Vert.x core and router pre-initialization tasks running
 * first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        // loading proxykey55 from a store
        // calling io.quarkus.arc.runtime.ArcRecorder.createSupplier
        context.putValue("proxykey70",
                ((ArcRecorder) slots[0]).createSupplier(((RuntimeValue) context.getValue("proxykey55"))));
        // loading proxykey56 from a store
        // calling io.quarkus.arc.runtime.ArcRecorder.createSupplier
        context.putValue("proxykey71",
                ((ArcRecorder) slots[0]).createSupplier(((RuntimeValue) context.getValue("proxykey56"))));
        // The map is filled only after proxykey70 and proxykey71 are stored above, because two of
        // its entries read those keys back from the context.
        slots[1] = new HashMap<>();
        ((Map) slots[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                context.getValue("proxykey53"));
        ((Map) slots[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey49"));
        ((Map) slots[1]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey71"));
        ((Map) slots[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey51"));
        ((Map) slots[1]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey70"));
        ((Map) slots[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey38"));
        // loading raw-command-line-args from a store
        ((Map) slots[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map) slots[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                context.getValue("proxykey52"));
        // slots[2] aliases the same HashMap, so the recorder receives every entry put through
        // slots[1].
        slots[2] = slots[1];
        // calling io.quarkus.arc.runtime.ArcRecorder.initRuntimeSupplierBeans
        ((ArcRecorder) slots[0]).initRuntimeSupplierBeans((Map) slots[2]);
    }
}
