/* Stand-in for Minecraft's MutableComponent (chat text), which no reachable registry serves. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A piece of text with a style, followed by its siblings. */
public final class MutableComponent implements Component {

    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(Style style) {
        return setStyle(style);
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle) {
        // Minecraft merges this style onto the parent's field by field, but this stub takes one
        // whole, choosing by colour alone.
        Style effective = style.getColor() != null ? style : parentStyle;
        Optional<T> result = consumer.accept(effective, text);
        for (int i = 0; i < siblings.size() && result.isEmpty(); i++) {
            result = siblings.get(i).visit(consumer, effective);
        }
        return result;
    }
}
