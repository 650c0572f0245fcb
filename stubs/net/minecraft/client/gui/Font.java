/* Stand-in for Minecraft's Font, which no reachable registry serves; every character is 6 pixels wide. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Measures text. */
public final class Font {

    private static final int CHAR_WIDTH = 6;

    public int width(Component text) {
        return text.getString().length() * CHAR_WIDTH;
    }
}
