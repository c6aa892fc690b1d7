/*
 * Builds the list of beans that ArC registers at startup, plus the two helpers that create them.
 * getComponents wraps each bean in a ProgramBean that holds its class, scope, optional qualifiers
 * and a supplier. Library beans are built by their constructor and then filled by inject, which
 * sets their @Inject fields by reflection from the running container and the config. Synthetic
 * beans fetch their instance from ArcRecorder.supplierMap under a key made from a class and its
 * qualifiers. Suppliers run only when the container first creates a bean, so the container and the
 * stored suppliers must exist by then, not while the list is being built.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.netty.channel.EventLoopGroup;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Instance;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.context.ThreadContext;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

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
        // Because clientProxy is set, ProgramBean.get returns this one anonymous object for every
        // lookup. Each method below calls request.instance() again at call time, so it reaches the
        // CurrentVertxRequest of whichever request context is active when the call is made.
        beans.add(request.clientProxy(new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                // Each delegate fetches the instance anew instead of caching it, which is what
                // lets one proxy object serve request after request.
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
        // The health routes read the reporter, whose checks are the HealthCheck beans by qualifier.
        beans.add(new ProgramBean<>(SmallRyeHealthReporter.class, ApplicationScoped.class, () -> {
            // The reporter is created and its @Inject fields are filled before initChecks is
            // called on it, and only then is it handed to the container.
            SmallRyeHealthReporter reporter = inject(new SmallRyeHealthReporter());
            reporter.initChecks();
            return reporter;
        }));
        // Because a qualifier is passed, ProgramBean gives this bean only @Any and @Liveness, with
        // no @Default, so a plain unqualified lookup does not find it. The same holds for the
        // three registries below with their own qualifiers.
        beans.add(new ProgramBean<>(LivenessHealthRegistry.class, ApplicationScoped.class,
                () -> inject(new LivenessHealthRegistry()), Liveness.Literal.INSTANCE));
        beans.add(new ProgramBean<>(ReadinessHealthRegistry.class, ApplicationScoped.class,
                () -> inject(new ReadinessHealthRegistry()), Readiness.Literal.INSTANCE));
        beans.add(new ProgramBean<>(WellnessHealthRegistry.class, ApplicationScoped.class,
                () -> inject(new WellnessHealthRegistry()), Wellness.Literal.INSTANCE));
        beans.add(new ProgramBean<>(StartupHealthRegistry.class, ApplicationScoped.class,
                () -> inject(new StartupHealthRegistry()), Startup.Literal.INSTANCE));
        // No qualifier is passed, so this factory carries @Any and @Default.
        beans.add(new ProgramBean<>(QuarkusAsyncHealthCheckFactory.class, ApplicationScoped.class,
                () -> inject(new QuarkusAsyncHealthCheckFactory())));
        // /q/openapi serves the document META-INF/quarkus-generated-openapi-doc.JSON.
        beans.add(new ProgramBean<>(OpenApiDocumentService.class, ApplicationScoped.class,
                () -> new OpenApiDocumentService(null, ConfigProvider.getConfig())));
        // The managed executor of proxykey51 propagates through this context.
        beans.add(new ProgramBean<>(SmallRyeThreadContext.class, Singleton.class,
                () -> (SmallRyeThreadContext) ThreadContext.builder().build()));
        // The beans of the two SyntheticBeansProcessor maps.
        beans.add(synthetic(JacksonConfigSupport.class, JacksonConfigSupport.class));
        beans.add(synthetic(ResteasyConfigSupport.class, ResteasyConfigSupport.class));
        // With no qualifiers the hashed string is "[]", so unqualified keys differ only in their
        // class prefix, e.g. io_vertx_core_Vertx_ followed by the same 40 hex digits.
        beans.add(synthetic(Vertx.class, Vertx.class));
        beans.add(synthetic(Router.class, Router.class));
        // The key uses the full class name io.vertx.mutiny.ext.web.Router, so it differs from the
        // key of the Router on the line above.
        beans.add(synthetic(io.vertx.mutiny.ext.web.Router.class, io.vertx.mutiny.ext.web.Router.class));
        // Both event-loop-group beans share key class and bean type; only the qualifier name
        // hashed into the key, and the qualifier on the bean, tell the two apart.
        beans.add(synthetic(EventLoopGroup.class, EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE));
        beans.add(synthetic(EventLoopGroup.class, EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE));
        beans.add(synthetic(SmallRyeManagedExecutor.class, SmallRyeManagedExecutor.class));
        beans.add(synthetic(BasicAuthenticationMechanism.class, BasicAuthenticationMechanism.class));
        // The key is built from Object, so it starts with java_lang_Object_, while the bean's
        // types come from String[]. The empty anonymous AnnotationLiteral supplies a
        // CommandLineArguments instance whose annotationType gives the name that is hashed.
        beans.add(synthetic(Object.class, String[].class, new AnnotationLiteral<CommandLineArguments>() {
        }));
        // Only beans are supplied; the other three arguments are empty.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * A bean created by the supplier that ArcRecorder.supplierMap holds under its key: the key
     * class with '_' for '.', then '_' and the SHA-1 of the qualifiers as "[@a.B]".
     */
    static <T> ProgramBean<T> synthetic(Class<?> keyClass, Class<T> beanClass, Annotation... qualifiers) {
        // Qualifier names are joined in the order they were passed, so the same qualifiers given
        // in another order hash to another key. With none, the joiner still yields "[]".
        StringJoiner names = new StringJoiner(", ", "[", "]");
        for (Annotation qualifier : qualifiers) {
            names.add("@" + qualifier.annotationType().getName());
        }
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(names.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the 20 digest bytes as a non-negative number, and
            // %040x pads it to 40 hex digits, so leading zero bytes are kept in the key.
            String key = keyClass.getName().replace('.', '_') + "_" + String.format("%040x", new BigInteger(1, sha1));
            // The map is read inside the supplier, so the lookup runs when the container first
            // creates the singleton, not while getComponents runs. cast checks the stored object
            // against beanClass.
            return new ProgramBean<>(beanClass, Singleton.class, () -> beanClass.cast(ArcRecorder.supplierMap.get(key).get()),
                    qualifiers);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this checked exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills the @Inject fields of a library bean as ArC would: an Instance by its qualifiers, a
     * @ConfigProperty from the config, anything else by the bean of its type and qualifiers.
     */
    static <T> T inject(T bean) {
        // The config is fetched once per call and cast to SmallRyeConfig for its convert method.
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        try {
            // Walks from the runtime class up through each superclass, stopping before Object, so
            // inherited @Inject fields are filled too; fields of the subclass are handled first.
            for (Class<?> type = bean.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(Inject.class)) {
                        continue;
                    }
                    // Needed because the injected fields may be private.
                    field.setAccessible(true);
                    ConfigProperty property = field.getAnnotation(ConfigProperty.class);
                    List<Annotation> qualifiers = new ArrayList<>();
                    for (Annotation annotation : field.getAnnotations()) {
                        // An annotation counts as a qualifier only when its own type carries
                        // @Qualifier, so @Inject itself is left out.
                        if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                            qualifiers.add(annotation);
                        }
                    }
                    Annotation[] qualifierArray = qualifiers.toArray(new Annotation[0]);
                    // A @ConfigProperty field is handled first. Its value is read as a String,
                    // falls back to defaultValue when absent, and is then converted to the field's
                    // declared type, e.g. a configured "5" for an int field becomes 5.
                    if (property != null) {
                        field.set(bean, config.convert(config.getOptionalValue(property.name(), String.class)
                                .orElse(property.defaultValue()), field.getType()));
                    } else if (field.getType() == Instance.class) {
                        // For Instance<X>, the first type argument X is taken as the element
                        // class, and the container's selection of X with the field's qualifiers is
                        // stored.
                        Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        field.set(bean, Arc.container().select(element, qualifierArray));
                    } else {
                        // Any other field gets an instance looked up by its raw field type and
                        // qualifiers; generic type arguments of the field play no part in the
                        // lookup.
                        field.set(bean, Arc.container().instance(field.getType(), qualifierArray).get());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Returns the object it was given, so callers can write inject(new X()) inline.
        return bean;
    }
}
