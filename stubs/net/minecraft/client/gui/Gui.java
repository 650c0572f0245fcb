/* Stand-in for Minecraft's Gui, which no reachable registry serves. */
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** The client's GUI: the open screen, if any. */
public final class Gui {

    private Screen screen;

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
