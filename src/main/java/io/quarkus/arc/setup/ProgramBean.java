package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;

/**
 * A bean of the program: its class with all its supertypes as bean types, its qualifiers, its
 * scope and the supplier that creates an instance. A framework build would generate one class
 * per bean; this one class serves every bean of the program's ComponentsProvider.
 */
public class ProgramBean<T> implements InjectableBean<T> {

    private final Class<?> beanClass;
    private final Class<? extends Annotation> scope;
    private final Supplier<? extends T> creator;
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private T clientProxy;

    public ProgramBean(Class<?> beanClass, Class<? extends Annotation> scope, Supplier<? extends T> creator,
            Annotation... qualifiers) {
        this.beanClass = beanClass;
        this.scope = scope;
        this.creator = creator;
        Deque<Class<?>> supertypes = new ArrayDeque<>();
        supertypes.add(beanClass);
        while (!supertypes.isEmpty()) {
            Class<?> type = supertypes.poll();
            if (types.add(type)) {
                if (type.getSuperclass() != null) {
                    supertypes.add(type.getSuperclass());
                }
                supertypes.addAll(List.of(type.getInterfaces()));
            }
        }
        types.add(Object.class);
        this.qualifiers.add(Any.Literal.INSTANCE);
        this.qualifiers.addAll(qualifiers.length == 0 ? Set.of(Default.Literal.INSTANCE) : Set.of(qualifiers));
    }

    /**
     * A bean of a normal scope that is looked up once and used in many contexts, such as the
     * request-scoped CurrentVertxRequest, hands out this proxy, which delegates to instance().
     */
    public ProgramBean<T> clientProxy(T clientProxy) {
        this.clientProxy = clientProxy;
        return this;
    }

    /** The instance of the active context of this bean's scope, created there on first use. */
    public T instance() {
        return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        if (clientProxy != null) {
            return clientProxy;
        }
        return scope == Dependent.class ? create(creationalContext)
                : Arc.container().getActiveContext(scope).get(this, creationalContext);
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return creator.get();
    }

    @Override
    public String getIdentifier() {
        return beanClass.getName() + qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }
}
