// Stand-in for Brigadier's CommandDispatcher: the command tree, its parser and its suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = root.find(input, 0, source, arguments);
		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	/**
	 * Brigadier suggests asynchronously from parse results; this stub returns a plain list for the
	 * last word.
	 */
	public List<String> suggest(String input, S source) {
		int space = input.lastIndexOf(' ');
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = space < 0 ? root : root.find(input.substring(0, space), 0, source, arguments);
		return node == null ? List.of() : node.suggest(input.substring(space + 1), new CommandContext<>(source, arguments));
	}
}
