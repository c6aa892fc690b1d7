package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Method;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots that the startup tasks read, filled from application.properties, system
 * properties and the environment each time the application starts.
 */
public class Config {

    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static HttpConfiguration HttpConfiguration;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static LiveReloadConfig LiveReloadConfig;
    public static ShutdownConfig ShutdownConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static ResteasyVertxConfig ResteasyVertxConfig;

    /**
     * Builds and registers the config, then fills every root. The recorders and ArC read the
     * registered config too, so this runs before the first startup task.
     */
    public static void readConfig() {
        // Without HttpHostConfigSource quarkus.http.host has no value and the socket cannot open;
        // its lowest ordinal lets every other source override it.
        // ZoneIdConverter fails on an absent value, so the Jackson timezone gets its default here.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE))
                .withDefaultValue("quarkus.jackson.timezone", "UTC").build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        ThreadPoolConfig = fill("quarkus.thread-pool", new ThreadPoolConfig(), config);
        VertxConfiguration = fill("quarkus.vertx", new VertxConfiguration(), config);
        HttpConfiguration = fill("quarkus.http", new HttpConfiguration(), config);
        HttpBuildTimeConfig = fill("quarkus.http", new HttpBuildTimeConfig(), config);
        LiveReloadConfig = fill("quarkus.live-reload", new LiveReloadConfig(), config);
        ShutdownConfig = fill("quarkus.shutdown", new ShutdownConfig(), config);
        JacksonBuildTimeConfig = fill("quarkus.jackson", new JacksonBuildTimeConfig(), config);
        OpenApiRuntimeConfig = fill("quarkus.smallrye-openapi", new OpenApiRuntimeConfig(), config);
        ResteasyVertxConfig = fill("quarkus.resteasy.vertx", new ResteasyVertxConfig(), config);
    }

    /** Releases the config, so that the next start reads the settings afresh. */
    public static void releaseConfig() {
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        resolver.releaseConfig(resolver.getConfig());
        QuarkusConfigFactory.setConfig(null);
    }

    // ConfigInstantiator's public entry derives the prefix from the class name, which is wrong
    // for roots named otherwise (HttpBuildTimeConfig is "quarkus.http"), so the prefix is given.
    private static <T> T fill(String prefix, T root, SmallRyeConfig config) {
        try {
            Method handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class,
                    Object.class, SmallRyeConfig.class);
            handleObject.setAccessible(true);
            handleObject.invoke(null, prefix, root, config);
            return root;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the config under " + prefix, e);
        }
    }
}
