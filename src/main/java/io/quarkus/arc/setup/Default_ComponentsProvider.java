package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.enterprise.context.RequestScoped;

/**
 * The beans of the program, which ArC finds through
 * META-INF/services/io.quarkus.arc.ComponentsProvider.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // The JAX-RS handler looks CurrentVertxRequest up once and keeps it, so it gets a proxy
        // that reaches the instance of the request being served.
        ProgramBean<CurrentVertxRequest> request = new ProgramBean<>(CurrentVertxRequest.class,
                RequestScoped.class, CurrentVertxRequest::new);
        beans.add(request.clientProxy(new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                return request.instance().getCurrent();
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current) {
                return request.instance().setCurrent(current);
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
                return request.instance().setCurrent(current, otherHttpContextObject);
            }

            @Override
            public Object getOtherHttpContextObject() {
                return request.instance().getOtherHttpContextObject();
            }

            @Override
            public void setOtherHttpContextObject(Object otherHttpContextObject) {
                request.instance().setOtherHttpContextObject(otherHttpContextObject);
            }
        }));
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }
}
