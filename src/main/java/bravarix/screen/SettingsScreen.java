/*
 * Edits a private copy of the active band list on a paged screen and writes it back only through
 * the save button. init rebuilds every widget for the current page, and each row's handlers
 * capture the band's absolute index into working. Handlers change working, then map that index to
 * a page-local slot to update the matching box or button. validate runs after every range or
 * colour change and turns the save button on or off. Saving sets the list as active, saves it
 * through the config and returns to the parent screen.
 */
package bravarix.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import bravarix.BravaRixClient;
import bravarix.config.ModConfig;
import bravarix.logic.Band;
import bravarix.logic.BandList;

public final class SettingsScreen extends Screen {

    private static final int PANEL_WIDTH = 340;
    /**
     * Each band takes two lines: the range/colour line and, 18 px lower, the preset/label line.
     */
    private static final int ROW_HEIGHT = 48;
    private static final int FOOTER_HEIGHT = 50;

    private static final int[] PRESET_COLORS = {
        0x9B59FF, 0xFF4FD8, 0xFF8C1A, 0xFFD700, 0xFF5555, 0x55FFFF
    };
    private static final String[] PRESET_TAGS = {
        "Vio", "Mag", "Org", "Gld", "Red", "Cyn"
    };

    private final Screen parent;
    /**
     * Holds new Band copies, so edits leave the active list untouched until saveAndClose.
     */
    private final List<Band> working;

    private int page;
    private int rowsPerPage;
    private int totalPages;

    /**
     * These lists hold only the current page's rows, in row order, so slot 0 is band page *
     * rowsPerPage.
     */
    private final List<EditBox> fromBoxes = new ArrayList<>();
    private final List<EditBox> toBoxes = new ArrayList<>();
    private final List<EditBox> colorBoxes = new ArrayList<>();
    private final List<EditBox> labelBoxes = new ArrayList<>();
    private final List<Button> rainbowButtons = new ArrayList<>();

    private Button prevButton;
    private Button nextButton;
    private Button saveButton;
    private Component pageLabel = Component.empty();

    /**
     * True while BandList reports invalid ranges; it blocks saving and shows the warning line.
     */
    private boolean invalid;

    public SettingsScreen(Screen parent) {
        super(Component.literal("BravaRix - Settings"));
        this.parent = parent;
        BandList active = BravaRixClient.getConfig().getActive();
        this.working = new ArrayList<>();
        for (Band b : active.bands()) working.add(new Band(b.from(), b.to(), b.color(), b.rainbow(), b.label()));
        sortWorking();
    }

    /**
     * Sorting happens only on construction, add, delete and save, never while editing, because
     * that would move bands under the indices captured by the visible widgets.
     */
    private void sortWorking() {
        working.sort((a, b) -> Integer.compare(a.from(), b.from()));
    }

    @Override
    protected void init() {
        // init runs again on page change, add, delete and resize, so old widgets and slot lists
        // are dropped first.
        clearWidgets();
        fromBoxes.clear(); toBoxes.clear(); colorBoxes.clear(); labelBoxes.clear(); rainbowButtons.clear();

        int available = this.height - 60 - FOOTER_HEIGHT;
        // Example: height 240 leaves 240 - 60 - 50 = 130 px, so 130 / 48 = 2 rows, and at least 1
        // on tiny screens.
        this.rowsPerPage = Math.max(1, available / ROW_HEIGHT);
        // Ceiling division: 5 bands at 2 per page gives (5 + 1) / 2 = 3 pages. An empty list still
        // counts as one page.
        this.totalPages = Math.max(1, (working.size() + rowsPerPage - 1) / rowsPerPage);
        // Clamps the page after a delete or a taller window shrinks the page count.
        if (page >= totalPages) page = totalPages - 1;
        if (page < 0) page = 0;

        int panelX = (this.width - PANEL_WIDTH) / 2;
        int startY = 40;
        int startIdx = page * rowsPerPage;
        int endIdx = Math.min(startIdx + rowsPerPage, working.size());

        for (int i = startIdx; i < endIdx; i++) {
            int row = i - startIdx;
            int y = startY + row * ROW_HEIGHT;
            buildRow(i, panelX, y);
        }

        int footerY = this.height - FOOTER_HEIGHT + 4;
        int btnW = 70;
        int gap = 4;

        addRenderableWidget(Button.builder(Component.literal("+ Add band"), b -> addBand())
                .bounds(panelX, footerY, 90, 20)
                .build());

        prevButton = addRenderableWidget(Button.builder(Component.literal("< Prev"), b -> {
            if (page > 0) { page--; init(); }
        }).bounds(panelX + 90 + 6, footerY, btnW, 20).build());
        prevButton.active = page > 0;

        nextButton = addRenderableWidget(Button.builder(Component.literal("Next >"), b -> {
            if (page < totalPages - 1) { page++; init(); }
        }).bounds(panelX + 90 + 6 + btnW + gap, footerY, btnW, 20).build());
        nextButton.active = page < totalPages - 1;

        pageLabel = Component.literal((page + 1) + "/" + totalPages);

        saveButton = addRenderableWidget(Button.builder(Component.literal("Save & close"), b -> saveAndClose())
                .bounds(panelX + PANEL_WIDTH - 100, footerY, 100, 20)
                .build());

        // Runs last so the freshly built save button gets the current validity.
        validate();
    }

    private void buildRow(int bandIndex, int panelX, int y) {
        Band band = working.get(bandIndex);

        EditBox fromBox = new EditBox(this.font, panelX, y, 36, 16, Component.literal("from"));
        // Three digits match the 0–999 range enforced by the handlers and the ±20 buttons.
        fromBox.setMaxLength(3);
        fromBox.setValue(String.valueOf(band.from()));
        fromBox.setResponder(s -> onFromChanged(bandIndex, s));
        addRenderableWidget(fromBox);
        fromBoxes.add(fromBox);

        addRenderableWidget(Button.builder(Component.literal("-20"), b -> adjustFrom(bandIndex, -20))
                .bounds(panelX + 38, y, 28, 16)
                .build());
        addRenderableWidget(Button.builder(Component.literal("+20"), b -> adjustFrom(bandIndex, 20))
                .bounds(panelX + 68, y, 28, 16)
                .build());

        EditBox toBox = new EditBox(this.font, panelX + 100, y, 36, 16, Component.literal("to"));
        toBox.setMaxLength(3);
        toBox.setValue(String.valueOf(band.to()));
        toBox.setResponder(s -> onToChanged(bandIndex, s));
        addRenderableWidget(toBox);
        toBoxes.add(toBox);

        addRenderableWidget(Button.builder(Component.literal("-20"), b -> adjustTo(bandIndex, -20))
                .bounds(panelX + 138, y, 28, 16)
                .build());
        addRenderableWidget(Button.builder(Component.literal("+20"), b -> adjustTo(bandIndex, 20))
                .bounds(panelX + 168, y, 28, 16)
                .build());

        EditBox colorBox = new EditBox(this.font, panelX + 200, y, 54, 16, Component.literal("color"));
        colorBox.setMaxLength(6);
        // Zero-pads to six hex digits, so 0x00FF00 shows as 00FF00 and round-trips through
        // onColorChanged.
        colorBox.setValue(String.format("%06X", band.color()));
        colorBox.setResponder(s -> onColorChanged(bandIndex, s));
        addRenderableWidget(colorBox);
        colorBoxes.add(colorBox);

        Button rainbowBtn = addRenderableWidget(Button.builder(
                Component.literal(band.rainbow() ? "Rainbow ON" : "Rainbow OFF"),
                b -> toggleRainbow(bandIndex))
                .bounds(panelX + 258, y, 62, 16)
                .build());
        rainbowButtons.add(rainbowBtn);

        addRenderableWidget(Button.builder(Component.literal("X"), b -> deleteBand(bandIndex))
                .bounds(panelX + 322, y, 16, 16)
                .build());

        int y2 = y + 18;
        for (int p = 0; p < PRESET_COLORS.length; p++) {
            int preset = PRESET_COLORS[p];
            String tag = PRESET_TAGS[p];
            // Six presets at a 36 px pitch end at panelX + 214, just left of the label box at
            // panelX + 220.
            int px = panelX + p * 36;
            Button presetBtn = Button.builder(Component.literal(tag).withStyle(Style.EMPTY.withColor(preset)),
                    b -> applyPreset(bandIndex, preset))
                    .bounds(px, y2, 34, 14)
                    .build();
            addRenderableWidget(presetBtn);
        }

        EditBox labelBox = new EditBox(this.font, panelX + 220, y2, 118, 14, Component.literal("label"));
        labelBox.setMaxLength(24);
        labelBox.setHint(Component.literal("Display text (blank = number)"));
        labelBox.setValue(band.label());
        labelBox.setResponder(s -> onLabelChanged(bandIndex, s));
        addRenderableWidget(labelBox);
        labelBoxes.add(labelBox);
    }

    private void onFromChanged(int idx, String s) {
        // Empty, non-numeric or out-of-range text leaves the band at its last valid value, though
        // the box still shows the typed text.
        if (s.isEmpty()) return;
        try {
            int v = Integer.parseInt(s);
            if (v < 0 || v > 999) return;
            Band old = working.get(idx);
            working.set(idx, old.withFrom(v));
            validate();
        } catch (NumberFormatException ignored) {}
    }

    private void onToChanged(int idx, String s) {
        if (s.isEmpty()) return;
        try {
            int v = Integer.parseInt(s);
            if (v < 0 || v > 999) return;
            Band old = working.get(idx);
            working.set(idx, old.withTo(v));
            validate();
        } catch (NumberFormatException ignored) {}
    }

    private void onColorChanged(int idx, String s) {
        // Only a complete six-digit entry is applied. Typing a colour also turns rainbow off, and
        // the row's button label is updated to match.
        if (s.length() != 6) return;
        try {
            int c = Integer.parseInt(s, 16);
            Band old = working.get(idx);
            working.set(idx, old.withColor(c).withRainbow(false));
            int local = idx - page * rowsPerPage;
            if (local >= 0 && local < rainbowButtons.size()) {
                rainbowButtons.get(local).setMessage(Component.literal("Rainbow OFF"));
            }
            validate();
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Labels do not affect range validity, so no validate call is needed here.
     */
    private void onLabelChanged(int idx, String s) {
        Band old = working.get(idx);
        working.set(idx, old.withLabel(s));
    }

    private void adjustFrom(int idx, int delta) {
        Band old = working.get(idx);
        // Clamped to 0–999: from 990 plus 20 becomes 999, and 10 minus 20 becomes 0.
        int v = Math.max(0, Math.min(999, old.from() + delta));
        working.set(idx, old.withFrom(v));
        int local = idx - page * rowsPerPage;
        // The bounds check keeps the slot lookup inside the current page's boxes.
        if (local >= 0 && local < fromBoxes.size()) fromBoxes.get(local).setValue(String.valueOf(v));
        validate();
    }

    private void adjustTo(int idx, int delta) {
        Band old = working.get(idx);
        int v = Math.max(0, Math.min(999, old.to() + delta));
        working.set(idx, old.withTo(v));
        int local = idx - page * rowsPerPage;
        if (local >= 0 && local < toBoxes.size()) toBoxes.get(local).setValue(String.valueOf(v));
        validate();
    }

    /**
     * Rainbow does not affect range validity, so only the band and its button label change.
     */
    private void toggleRainbow(int idx) {
        Band old = working.get(idx);
        boolean rainbow = !old.rainbow();
        working.set(idx, old.withRainbow(rainbow));
        int local = idx - page * rowsPerPage;
        if (local >= 0 && local < rainbowButtons.size()) {
            rainbowButtons.get(local).setMessage(Component.literal(rainbow ? "Rainbow ON" : "Rainbow OFF"));
        }
    }

    private void applyPreset(int idx, int color) {
        Band old = working.get(idx);
        working.set(idx, old.withColor(color).withRainbow(false));
        int local = idx - page * rowsPerPage;
        if (local >= 0 && local < colorBoxes.size()) {
            colorBoxes.get(local).setValue(String.format("%06X", color));
        }
        if (local >= 0 && local < rainbowButtons.size()) {
            rainbowButtons.get(local).setMessage(Component.literal("Rainbow OFF"));
        }
    }

    /**
     * Removal shifts later indices, so init rebuilds every widget with fresh captured indices.
     */
    private void deleteBand(int idx) {
        working.remove(idx);
        sortWorking();
        init();
    }

    private void addBand() {
        // New band starts right after the highest existing upper bound.
        int nextFrom = 0;
        // Example: bands 0–19 and 20–39 give nextFrom 40 and a new band 40–59. An empty list
        // starts at 0.
        for (Band b : working) if (b.to() + 1 > nextFrom) nextFrom = b.to() + 1;
        // When the highest bound is already 999 the new band wraps to 0–19, which validate may
        // then flag.
        if (nextFrom > 999) nextFrom = 0;
        int nextTo = Math.min(999, nextFrom + 19);
        working.add(new Band(nextFrom, nextTo, 0xFFFFFF, false, ""));
        sortWorking();
        // Recomputed before init so the page can jump to the last one. Math.max guards the
        // divisor, since rowsPerPage stays 0 until the first init.
        totalPages = Math.max(1, (working.size() + rowsPerPage - 1) / Math.max(1, rowsPerPage));
        page = totalPages - 1;
        init();
    }

    private void validate() {
        invalid = new BandList(working).hasInvalidRanges();
        // saveButton is null until the first init builds it.
        if (saveButton != null) saveButton.active = !invalid;
    }

    private void saveAndClose() {
        // Rechecked here as well as through the button's active flag.
        if (invalid) return;
        sortWorking();
        // Sorted first, so the stored list is ordered by lower bound.
        BandList list = new BandList(working);
        ModConfig cfg = BravaRixClient.getConfig();
        cfg.setActive(list);
        cfg.save(list);
        onClose();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreenAndShow(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int panelX = (this.width - PANEL_WIDTH) / 2;

        graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 12, 0xFFFFFF, true);

        graphics.text(this.font, Component.literal("Levels"), panelX, 28, 0xAAAAAA, false);
        graphics.text(this.font, Component.literal("Color"), panelX + 200, 28, 0xAAAAAA, false);

        int footerY = this.height - FOOTER_HEIGHT + 4;
        // Places the page counter 8 px right of the Next button, which ends at panelX + 96 + 70 +
        // 4 + 70.
        graphics.text(this.font, pageLabel, panelX + 96 + 70 + 4 + 70 + 8, footerY + 6, 0xCCCCCC, false);

        if (invalid) {
            Component msg = Component.literal("Overlapping or reversed ranges - fix before saving")
                    .withStyle(Style.EMPTY.withColor(0xFF5555));
            // Centred 14 px above the footer buttons.
            graphics.text(this.font, msg, this.width / 2 - this.font.width(msg) / 2, footerY - 14, 0xFF5555, false);
        }

        // Widgets are extracted by the superclass after the screen's own text.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }
}
