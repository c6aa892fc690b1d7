/*
 * Startup task that lists every static resource on the class path as a URL path and hands that set
 * to the static resources recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

public class StaticResourcesProcessor$staticInit_365561519
        implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        deploy_0(context, new Object[2]);
    }

    /**
     * StaticResourcesProcessor.runtimeInit serves only the paths known here, so this task runs
     * before it.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = knownPaths();
        slots[0] = new StaticResourcesRecorder();
        // calling io.quarkus.vertx.http.runtime.StaticResourcesRecorder.staticInit
        ((StaticResourcesRecorder) slots[0]).staticInit(((Set) slots[1]));
    }

    /**
     * Every file under META-INF/resources on the class path, in folders or jars, as "/a/b.html";
     * a folder that holds index.html is known too ("/a/"), since the static handler serves that
     * page for it.
     */
    static Set<String> knownPaths() {
        // A HashSet, so a path found under several class path roots is kept once.
        Set<String> paths = new HashSet<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader()
                    .getResources(StaticResourcesRecorder.META_INF_RESOURCES);
            while (roots.hasMoreElements()) {
                URI root = roots.nextElement().toURI();
                // A root inside a jar is walked through a zip file system opened for this root.
                // The paths are copied out as strings before try-with-resources closes it.
                if (root.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(root, Collections.emptyMap())) {
                        addFiles(jar.getPath("/" + StaticResourcesRecorder.META_INF_RESOURCES), paths);
                    }
                } else {
                    // A root in a folder is walked directly on the default file system.
                    addFiles(Paths.get(root), paths);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the static resources", e);
        }
        return paths;
    }

    private static void addFiles(Path root, Set<String> paths) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(Files::isRegularFile).forEach(file -> {
                // Paths are made relative to the root and use '/' on every platform, e.g.
                // META-INF/resources/docs/index.html becomes "/docs/index.html". Files.walk also
                // yields the root and its folders, but the isRegularFile filter above drops them.
                String path = "/" + root.relativize(file).toString().replace('\\', '/');
                paths.add(path);
                if (file.getFileName().toString().equals("index.html")) {
                    // Cutting off "index.html" keeps the trailing slash, e.g. "/docs/index.html"
                    // adds "/docs/", and a top-level index.html adds "/".
                    paths.add(path.substring(0, path.length() - "index.html".length()));
                }
            });
        }
    }
}
