/* Stand-in for Minecraft's Component (chat text), which no reachable registry serves. */
package net.minecraft.network.chat;

import java.util.Optional;

/** A tree of styled text pieces. */
public interface Component {

    /** Hands each piece of text, with its effective style, to {@code consumer} in order; stops at the first non-empty result. */
    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle);

    /** All text of the tree. */
    default String getString() {
        StringBuilder text = new StringBuilder();
        visit((style, piece) -> {
            text.append(piece);
            return Optional.empty();
        }, Style.EMPTY);
        return text.toString();
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** Takes one styled piece of text. */
    @FunctionalInterface
    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
