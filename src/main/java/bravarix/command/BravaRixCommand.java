package bravarix.command;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import bravarix.screen.SettingsScreen;

/**
 * {@code /bravarix} opens the settings screen.
 *
 * <p>Opens the screen via {@link Minecraft#execute(Runnable)} and captures
 * the current screen via {@code mc.gui.screen()} as its parent.
 */
public final class BravaRixCommand {

    private BravaRixCommand() {}

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommands.literal("bravarix")
                .executes(ctx -> {
                    var mc = Minecraft.getInstance();
                    // The parent is read inside the scheduled task, so it is whatever screen is
                    // showing when the task runs.
                    mc.execute(() -> {
                        Screen parent = mc.gui.screen();
                        mc.setScreenAndShow(new SettingsScreen(parent));
                    });
                    // 1 reports success to Brigadier.
                    return 1;
                }));
    }
}
