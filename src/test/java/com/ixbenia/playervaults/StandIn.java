/*
 * Launches the server as a separate Java process in a fresh temporary game folder and talks to it
 * through standard input and output. start builds the class path from the compiled classes, the
 * library folder and any optional jars given to the constructor, and Session streams the merged
 * stdout and stderr into a buffer on a reader thread. send writes lines plus a numbered marker and
 * waits for the marker's echo; stop writes stop and waits for exit. The config helpers read and
 * rewrite the properties file the server writes in the game folder, so edits apply on the next
 * start or reload.
 */
package com.ixbenia.playervaults;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in server as the README starts it, in its own game folder, with console lines on
 * its standard input, and returns all it printed.
 */
final class StandIn {
    /**
     * Optional jar paths, relative to the working directory, that tests pass to the constructor to
     * extend the class path.
     */
    static final String RANKS = "target/optional/standin-ranks.jar";
    static final String PERMISSIONS = "target/optional/standin-permissions.jar";

    /**
     * One temporary folder per StandIn; every run and start on this instance reuses it, which is
     * how config and data persist between runs.
     */
    final Path game;
    private final List<String> extraJars = new ArrayList<>();

    StandIn(String... extraJars) {
        try {
            this.game = Files.createTempDirectory("vaults-game");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        this.extraJars.addAll(List.of(extraJars));
    }

    /** Starts the server, types each line, then "stop"; returns all it printed. */
    String run(String... lines) {
        Session session = start();
        session.send(lines);
        return session.stop();
    }

    Session start() {
        // Uses the test JVM's own java binary, with the game folder as the only program argument.
        List<String> command = List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                String.join(":", classPath()), "net.minecraft.server.Main", game.toString());
        try {
            // Merging stderr into stdout puts stack traces into the transcript the tests search.
            return new Session(new ProcessBuilder(command).redirectErrorStream(true).start());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** A running server: send returns what the lines printed, once the server has handled them. */
    static final class Session {
        private final Process process;
        /**
         * StringBuffer is synchronized, so the reader thread can append while send polls it.
         */
        private final StringBuffer output = new StringBuffer();
        private final Writer input;
        /**
         * Numbers the markers so each send waits for its own echo and never an earlier one.
         */
        private int marks;

        Session(Process process) {
            this.process = process;
            this.input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
            Thread reader = new Thread(() -> {
                try {
                    process.getInputStream().transferTo(new java.io.OutputStream() {
                        @Override
                        public void write(int value) {
                            output.append((char) value);
                        }

                        @Override
                        public void write(byte[] bytes, int offset, int length) {
                            output.append(new String(bytes, offset, length, StandardCharsets.UTF_8));
                        }
                    });
                } catch (IOException ignored) {
                    // The server has stopped.
                }
            });
            // Daemon, so the blocked reader cannot keep the test JVM alive.
            reader.setDaemon(true);
            reader.start();
        }

        String send(String... lines) {
            // Offset where this call's output begins; the wait and the result both start here.
            int from = output.length();
            String mark = "# mark " + ++marks;
            try {
                for (String line : lines) {
                    input.write(line + "\n");
                }
                // The marker goes after the lines, so its echo comes after theirs.
                input.write(mark + "\n");
                input.flush();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            long deadline = System.currentTimeMillis() + 60_000;
            // The server echoes each input line as '> ' plus the line; the loop also gives up if
            // the process dies or after 60 seconds, returning whatever arrived.
            while (output.indexOf("> " + mark + "\n", from) < 0 && process.isAlive() && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException exception) {
                    throw new IllegalStateException(exception);
                }
            }
            return output.substring(Math.min(from, output.length()));
        }

        /** Ends the server at once, as a crash would, without closing screens or saving. */
        void kill() {
            process.destroyForcibly();
            try {
                // A later run in the same folder then sees only what was saved before the kill.
                process.waitFor(60, TimeUnit.SECONDS);
            } catch (InterruptedException exception) {
                throw new IllegalStateException(exception);
            }
        }

        String stop() {
            try {
                input.write("stop\n");
                // Closing stdin after stop also gives the server end of input.
                input.close();
                process.waitFor(60, TimeUnit.SECONDS);
                // The short pause lets the reader thread copy the last output after exit.
                Thread.sleep(100);
            } catch (IOException | InterruptedException exception) {
                throw new IllegalStateException(exception);
            }
            // Returns everything since start, so run's result includes the startup lines.
            return output.toString();
        }
    }

    private List<String> classPath() {
        List<String> path = new ArrayList<>(List.of("target/classes", "target/lib/*"));
        path.addAll(extraJars);
        return path;
    }

    Path configFile() {
        return game.resolve("config/ixbenia-player-vaults.properties");
    }

    Properties config() {
        Properties properties = new Properties();
        // Throws if the file is missing, so it needs a run or set first.
        try (var reader = Files.newBufferedReader(configFile())) {
            properties.load(reader);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return properties;
    }

    /** Sets config values (key, value pairs) in the file, writing it first if there is none. */
    StandIn set(String... pairs) {
        // An empty run lets the server write every default, so the edits below keep the other
        // keys.
        if (!Files.exists(configFile())) {
            run();
        }
        Properties properties = config();
        // Pairs are read two at a time; an odd count leaves the last key without a value and
        // throws.
        for (int index = 0; index < pairs.length; index += 2) {
            properties.setProperty(pairs[index], pairs[index + 1]);
        }
        try (Writer writer = Files.newBufferedWriter(configFile())) {
            properties.store(writer, null);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        // Returns this so run can be chained.
        return this;
    }
}
