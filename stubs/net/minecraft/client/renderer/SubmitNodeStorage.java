/* Stand-in for Minecraft's SubmitNodeStorage (the renderer's queue), which no reachable registry serves; it draws nothing. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Keeps what is submitted for drawing this frame. */
public final class SubmitNodeStorage {

    private final List<Component> nameTags = new ArrayList<>();

    public void submitNameTag(Component name) {
        nameTags.add(name);
    }

    public List<Component> nameTags() {
        return nameTags;
    }
}
