/* Stand-in for Fabric Loader's FabricLoader, which no reachable registry serves. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * The loader's view of the game. The game dir is {@code run/} under the
 * working directory unless the system property {@code fabric.gameDir} names another.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath().resolve("config");
    }
}
