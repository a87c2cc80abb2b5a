// Stand-in for Brigadier's literal and argument builders, which here are also the command tree's nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * The child that the word leads to, among those the source may use: a literal of that name, or
     * an argument that parses it (its value is put in arguments). Else the argument's error.
     */
    public ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments, String error) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException(error);
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null) {
                if (child.name.equals(word)) return child;
                continue;
            }
            try {
                arguments.put(child.name, child.type.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
