/* Stand-in for Brigadier's CommandDispatcher (Mojang's command library), which no reachable registry serves. */
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Holds the registered commands by their first word and runs them. */
public final class CommandDispatcher<S> {

    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    /** Runs the command named by the first word of {@code input}. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String word = input.trim().split("\\s+", 2)[0];
        Command<S> command = commands.get(word);
        if (command == null) {
            throw new CommandSyntaxException("Unknown command: " + word);
        }
        return command.run(new CommandContext<>(source));
    }
}
