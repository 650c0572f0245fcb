/*
 * Client entry point that builds the config from the loader's config directory, loads it, logs the
 * active band count, and registers the client command. Other code reaches that config through the
 * static getter.
 */
package bravarix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import bravarix.command.BravaRixCommand;
import bravarix.config.ModConfig;

public final class BravaRixClient implements ClientModInitializer {

    public static final String MOD_ID = "bravarix";
    public static final Logger LOGGER = LoggerFactory.getLogger("BravaRix");

    /**
     * This is null until onInitializeClient runs, so getConfig returns null if it is called before
     * then.
     */
    private static ModConfig config;

    @Override
    public void onInitializeClient() {
        config = new ModConfig(FabricLoader.getInstance().getConfigDir());
        config.load();
        LOGGER.info("BravaRix loaded with {} bands", config.getActive().size());

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                BravaRixCommand.register(dispatcher));
    }

    public static ModConfig getConfig() {
        return config;
    }
}
