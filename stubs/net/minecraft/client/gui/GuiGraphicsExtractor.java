/* Stand-in for Minecraft's GuiGraphicsExtractor, which no reachable registry serves; it records the text drawn. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Collects what a screen draws. */
public final class GuiGraphicsExtractor {

    private final List<Component> texts = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }

    public List<Component> texts() {
        return texts;
    }
}
