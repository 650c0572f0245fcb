/*
 * Example host, a stand-in for Minecraft with Fabric Loader: it starts the mod as they would
 * and drives it from typed lines. Run with `mvn -q compile exec:java`; the game dir is run/.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import bravarix.mixin.NameTagFeatureRendererMixin;

/** Loads the mod, fires command registration, then reads commands, screen input and name tags. */
public final class ExampleHost {

    private ExampleHost() {}

    public static void main(String[] args) throws Exception {
        CommandDispatcher<FabricClientCommandSource> dispatcher = start();
        FabricClientCommandSource source = new FabricClientCommandSource() {};
        SubmitNodeStorage storage = new SubmitNodeStorage();
        Minecraft mc = Minecraft.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            Screen screen = mc.gui.screen();
            String[] words = line.split(" ", 3);
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else if (screen != null && words[0].equals("click") && words.length > 1) {
                    ((Button) screen.children().get(Integer.parseInt(words[1]))).onPress();
                } else if (screen != null && words[0].equals("type") && words.length > 1) {
                    ((EditBox) screen.children().get(Integer.parseInt(words[1]))).setValue(words.length > 2 ? words[2] : "");
                } else if (screen != null && line.equals("esc")) {
                    screen.onClose();
                } else {
                    submitNameTag(storage, Component.literal(line));
                    System.out.println("name tag: " + describe(storage.nameTags().get(storage.nameTags().size() - 1)));
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println(e.getMessage());
            }
            if (mc.gui.screen() != null) {
                printScreen(mc.gui.screen());
            }
        }
    }

    /** Fabric Loader's part: creates the client entrypoint named in fabric.mod.json and runs it; then fires command registration. */
    public static CommandDispatcher<FabricClientCommandSource> start() throws Exception {
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only the first listed client entrypoint is created and run here, while Fabric Loader
            // runs every client entrypoint named in fabric.mod.json.
            String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // The registry access argument is null here, whereas Fabric API passes the client's
        // command build context.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        return dispatcher;
    }

    /** {@code submitNameTag} as Mixin weaves it: the mod's handler rewrites the name first. */
    public static void submitNameTag(SubmitNodeStorage storage, Component name) throws ReflectiveOperationException {
        Method handler = NameTagFeatureRendererMixin.class.getDeclaredMethod("bravarix$rewriteNameTag", Component.class);
        handler.setAccessible(true);
        storage.submitNameTag((Component) handler.invoke(new NameTagFeatureRendererMixin() {}, name));
    }

    /** The pieces of {@code text}, each quoted and followed by its colour as #RRGGBB if it has one. */
    public static String describe(Component text) {
        StringBuilder out = new StringBuilder();
        text.visit((style, piece) -> {
            if (!piece.isEmpty()) {
                out.append('"').append(piece).append('"');
                out.append(style.getColor() == null ? " " : String.format(" #%06X ", style.getColor()));
            }
            return Optional.empty();
        }, Style.EMPTY);
        return out.toString().trim();
    }

    private static void printScreen(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0f);
        System.out.println("== screen");
        for (Component text : graphics.texts()) {
            System.out.println("   " + text.getString());
        }
        List<AbstractWidget> widgets = screen.children();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget widget = widgets.get(i);
            String shown = widget instanceof EditBox box ? "[" + box.getValue() + "]" : widget.getMessage().getString();
            System.out.println(i + ": " + shown + (widget.active ? "" : " (inactive)"));
        }
    }
}
