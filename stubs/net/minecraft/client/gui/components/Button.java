/* Stand-in for Minecraft's Button, which no reachable registry serves. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A button that runs its handler when pressed while active. */
public final class Button extends AbstractWidget {

    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        if (active) {
            onPress.onPress(this);
        }
    }

    /** What a press does. */
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    /** Builds a button; the stand-in ignores its bounds. */
    public static final class Builder {
        private final Component message;
        private final OnPress onPress;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return this;
        }

        public Button build() {
            return new Button(message, onPress);
        }
    }
}
