package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/** Starts ApplicationImpl, which Quarkus.run finds by name, and serves until SIGTERM or Ctrl-C. */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
