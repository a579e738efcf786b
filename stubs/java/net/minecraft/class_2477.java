// Stand-in for Minecraft's Language (class_2477): en_us translations of minecraft and the loaded mods.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class class_2477 {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();

	public static void load(String namespace) {
		try (InputStream in = class_2477.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
				}.getType()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String translate(String key, Object[] args) {
		String pattern = TRANSLATIONS.get(key);
		if (pattern == null) {
			return key;
		}
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			// Text arguments are flattened to plain strings here, while the game keeps them as
			// styled text inside the result.
			values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
		}
		try {
			return String.format(pattern, values);
		} catch (IllegalFormatException e) {
			return pattern;
		}
	}
}
