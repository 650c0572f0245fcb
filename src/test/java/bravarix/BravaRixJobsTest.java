/*
 * Starts the mod through ExampleHost against a fresh temporary game directory and tests it end to
 * end: the config file written and re-read at start, the settings screen the command opens, and
 * name tags recoloured on submit. Widgets are fetched by their index among the open screen's
 * children, so the tests rely on the order in which the settings screen adds them. The Minecraft
 * instance is shared between tests, so openSettings first opens a blank game screen.
 */
package bravarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bravarix.logic.Band;
import bravarix.logic.BandList;
import bravarix.screen.SettingsScreen;
import example.ExampleHost;

/** The mod's jobs, started as the example host starts them. */
class BravaRixJobsTest {

    /** Widget numbers of the settings screen's first page: 16 a band row, then the footer. */
    private static final int FROM = 0, FROM_PLUS = 2, TO = 3, COLOUR = 6, RAINBOW = 7, DELETE = 8, MAGENTA = 10,
            LABEL = 15, ROW = 16, ADD = 32, NEXT = 34, SAVE = 35;

    /**
     * JUnit makes a new directory for each test, so each start finds no config file yet.
     */
    @TempDir
    Path gameDir;

    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Tests check that leaving the settings returns to this exact screen, whereas Screen.onClose
     * by itself opens none.
     */
    private final Screen game = new Screen(Component.literal("game")) {};
    private CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeEach
    void start() throws Exception {
        // Set before ExampleHost.start, because FabricLoader.getConfigDir reads this property on
        // each call and falls back to run/config.
        System.setProperty("fabric.gameDir", gameDir.toString());
        dispatcher = ExampleHost.start();
    }

    private Path file() {
        return gameDir.resolve("config/bravarix.json");
    }

    private SettingsScreen openSettings() throws Exception {
        mc.setScreenAndShow(game);
        // The dispatcher picks the command by the input's first word and only hands the source to
        // the command's context, so null is enough here.
        dispatcher.execute("bravarix", null);
        return assertInstanceOf(SettingsScreen.class, mc.gui.screen());
    }

    private <T> T widget(Class<T> type, int index) {
        return type.cast(mc.gui.screen().children().get(index));
    }

    @Test
    void startWritesDefaultsThenReadsTheFileBack() throws Exception {
        assertTrue(Files.readString(file()).contains("\"#FFD700\""));
        assertEquals(5, BravaRixClient.getConfig().getActive().size());

        Files.writeString(file(), "{\"bands\": [{\"from\": 100, \"to\": 200, \"color\": \"#123456\"}]}");
        ExampleHost.start();
        assertEquals(0x123456, BravaRixClient.getConfig().getActive().find(150).color());
        assertEquals(1, BravaRixClient.getConfig().getActive().size());

        // The same JSON cut short of its closing brackets: start should fall back to the five
        // defaults and keep the unreadable text in the .bak file.
        String broken = "{\"bands\": [{\"from\": 100, \"to\": 200, \"color\": \"#123456\"}";
        Files.writeString(file(), broken);
        ExampleHost.start();
        assertEquals(5, BravaRixClient.getConfig().getActive().size());
        assertEquals(broken, Files.readString(gameDir.resolve("config/bravarix.json.bak")));
    }

    @Test
    void commandOpensSettingsAndEscGoesBackWithoutSaving() throws Exception {
        String before = Files.readString(file());
        SettingsScreen settings = openSettings();
        // setValue fires the field's responder as typing would, yet Esc must drop the edit: the
        // file and the active bands stay as they were, and the first band still starts at 480.
        widget(EditBox.class, FROM).setValue("400");
        settings.onClose();
        assertSame(game, mc.gui.screen());
        assertEquals(before, Files.readString(file()));
        assertEquals(480, BravaRixClient.getConfig().getActive().bands().get(0).from());
    }

    @Test
    void overlapBlocksSaveAndSaveMakesTheBandsActive() throws Exception {
        SettingsScreen settings = openSettings();
        // From 500 in row two clashes with the first band, which starts at 480, until that band's
        // To is cut to 499; Button.onPress does nothing while Save is inactive.
        widget(EditBox.class, ROW + FROM).setValue("500");
        assertFalse(widget(Button.class, SAVE).active);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // GuiGraphicsExtractor keeps each Component passed to text, so the warning is found by its
        // opening words.
        settings.extractRenderState(graphics, 0, 0, 0f);
        assertTrue(graphics.texts().stream().anyMatch(t -> t.getString().startsWith("Overlapping or reversed")));

        widget(EditBox.class, TO).setValue("499");
        assertTrue(widget(Button.class, SAVE).active);
        widget(Button.class, SAVE).onPress();

        assertSame(game, mc.gui.screen());
        assertEquals(0xFF4FD8, BravaRixClient.getConfig().getActive().find(505).color());
        assertTrue(Files.readString(file()).contains("\"from\": 500"));
    }

    @Test
    void rowControlsAddDeleteAndPages() throws Exception {
        openSettings();
        widget(Button.class, FROM_PLUS).onPress();
        assertEquals("500", widget(EditBox.class, FROM).getValue());
        widget(EditBox.class, TO).setValue("509");
        widget(Button.class, MAGENTA).onPress();
        assertEquals("FF4FD8", widget(EditBox.class, COLOUR).getValue());
        widget(Button.class, RAINBOW).onPress();
        widget(EditBox.class, LABEL).setValue("Max");
        // Pages hold two rows, since the footer starts at 32 = 2 × 16; with row two deleted the
        // later bands move up, so the next page begins at 600.
        widget(Button.class, ROW + DELETE).onPress();
        widget(Button.class, NEXT).onPress();
        assertEquals("600", widget(EditBox.class, FROM).getValue());
        // The new band, 0-19, sorts first: five bands make three pages, and the last page shows
        // only the band from 620.
        widget(Button.class, ADD).onPress();
        assertEquals("620", widget(EditBox.class, FROM).getValue(), "added band sorts first, last page shown");
        // With the footer moved up one row, Save is at 35 - 16 = 19.
        widget(Button.class, SAVE - ROW).onPress(); // the last page has one row

        List<Band> saved = BravaRixClient.getConfig().getActive().bands();
        assertEquals("[Band{0-19, color=#FFFFFF, rainbow=false, label=''}, "
                + "Band{500-509, color=#FF4FD8, rainbow=true, label='Max'}, "
                + "Band{560-599, color=#FF8C1A, rainbow=false, label=''}, "
                + "Band{600-619, color=#FFD700, rainbow=false, label=''}, "
                + "Band{620-999, color=#FFFFFF, rainbow=true, label=''}]", saved.toString());
    }

    @Test
    void nameTagsGoThroughTheMixin() throws Exception {
        SubmitNodeStorage storage = new SubmitNodeStorage();
        // The first tag uses the default bands and draws 520 in magenta; the second is submitted
        // after a single green 500-599 band labelled MAX is made active, so MAX replaces the
        // digits.
        ExampleHost.submitNameTag(storage, Component.literal("[520] Steve"));
        BravaRixClient.getConfig().setActive(new BandList(List.of(new Band(500, 599, 0x00FF00, false, "MAX"))));
        ExampleHost.submitNameTag(storage, Component.literal("[520] Steve"));

        assertEquals("\"[\" \"520\" #FF4FD8 \"] Steve\"", ExampleHost.describe(storage.nameTags().get(0)));
        assertEquals("\"[\" \"MAX\" #00FF00 \"] Steve\"", ExampleHost.describe(storage.nameTags().get(1)));
    }
}
