// Stand-in for Brigadier's RequiredArgumentBuilder: a node that parses a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;
	private SuggestionProvider<S> provider;

	public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
		this.provider = provider;
		return this;
	}

	int match(String input, int start, Map<String, Object> arguments) {
		int length = type.length(input.substring(start));
		if (length == 0) {
			return -1;
		}
		// Stores the raw substring, not a parsed value of type T as Brigadier does, so getArgument
		// yields a String here.
		arguments.put(name, input.substring(start, start + length));
		return start + length;
	}

	void addSuggestions(String typed, CommandContext<S> context, List<String> suggestions) {
		if (provider != null) {
			suggestions.addAll(provider.getSuggestions(context, new SuggestionsBuilder(typed)).join().getList());
		}
	}
}
