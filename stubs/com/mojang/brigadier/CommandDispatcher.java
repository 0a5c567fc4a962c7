// Stand-in for Mojang brigadier (not the real library): registers command trees and parses/executes input against them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike brigadier, a literal the source cannot use falls through to the argument children, and
 * parsing takes the first argument that fits rather than weighing all candidates; there are no
 * redirects, forks or result consumers.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Builds the literal and adds it under the root, merging with an existing literal of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Brigadier returns the freshly built node, while this returns the node held under the
        // root, which is the older node when the name was already registered.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        reader.skipWhitespace();
        while (reader.canRead()) {
            node = step(node, reader, source, arguments);
            reader.skipWhitespace();
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, input, arguments));
    }

    /** Consumes one token at the reader and returns the usable child of node that accepts it. */
    private CommandNode<S> step(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String token = readWord(reader);
        CommandNode<S> literal = node.getChild(token);
        // In brigadier, a word that names a literal child selects only that literal, so an
        // unusable literal fails instead of trying the arguments as this does.
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
            return literal;
        }
        CommandSyntaxException argumentError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode) || !child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                if (reader.canRead() && !Character.isWhitespace(reader.peek())) {
                    throw new CommandSyntaxException("Incorrect argument for command at position " + start
                            + ": " + reader.getString());
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (argumentError == null) {
                    argumentError = e;
                }
            }
        }
        if (argumentError != null) {
            throw argumentError;
        }
        throw new CommandSyntaxException("Unknown or incomplete command, unknown word '" + token
                + "' at position " + start + ": " + reader.getString());
    }

    private static String readWord(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && !Character.isWhitespace(reader.peek())) {
            reader.setCursor(reader.getCursor() + 1);
        }
        return reader.getString().substring(start, reader.getCursor());
    }
}
