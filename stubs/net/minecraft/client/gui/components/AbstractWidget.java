/* Stand-in for Minecraft's AbstractWidget, which no reachable registry serves; widgets have no position. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget with a message that can be switched off. */
public abstract class AbstractWidget {

    public boolean active = true;
    private Component message;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
