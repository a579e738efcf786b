// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree with its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	public T then(ArgumentBuilder<S, ?> child) {
		children.add(child);
		return self();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return self();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return self();
	}

	public Command<S> getCommand() {
		return command;
	}

	public ArgumentBuilder<S, ?> find(String input, int start, S source, Map<String, Object> arguments) {
		for (ArgumentBuilder<S, ?> child : children) {
			int end = child.requirement.test(source) ? child.match(input, start, arguments) : -1;
			if (end >= 0) {
				// Takes the first child that passes its requirement and matches, then recurses
				// past the following space without backtracking; Brigadier's dispatcher tries
				// every matching branch and keeps the best.
				return end == input.length() ? child : child.find(input, end + 1, source, arguments);
			}
		}
		return null;
	}

	public List<String> suggest(String typed, CommandContext<S> context) {
		List<String> suggestions = new ArrayList<>();
		for (ArgumentBuilder<S, ?> child : children) {
			if (child.requirement.test(context.getSource())) {
				child.addSuggestions(typed, context, suggestions);
			}
		}
		return suggestions;
	}

	abstract int match(String input, int start, Map<String, Object> arguments);

	abstract void addSuggestions(String typed, CommandContext<S> context, List<String> suggestions);

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}
}
