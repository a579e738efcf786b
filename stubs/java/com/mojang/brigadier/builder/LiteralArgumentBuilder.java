// Stand-in for Brigadier's LiteralArgumentBuilder: a node that matches one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.List;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String name;

	public LiteralArgumentBuilder(String name) {
		this.name = name;
	}

	int match(String input, int start, Map<String, Object> arguments) {
		int end = start + name.length();
		return input.startsWith(name, start) && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
	}

	void addSuggestions(String typed, CommandContext<S> context, List<String> suggestions) {
		// This prefix test is case-sensitive; Brigadier's literal node lowercases both sides when
		// suggesting.
		if (name.startsWith(typed)) {
			suggestions.add(name);
		}
	}
}
