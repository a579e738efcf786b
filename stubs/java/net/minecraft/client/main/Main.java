// Stand-in for Minecraft's client launcher (net.minecraft.client.main.Main): loads the mods and plays one world from console lines.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1656;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2168;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3955;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4516;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_6302;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7529;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_9331;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	private static final List<String> MOD_IDS = new ArrayList<>();
	private static final List<String> GAME_TESTS = new ArrayList<>();
	/**
	 * Every call on this proxy returns the proxy itself and keeps nothing, so mod item renderers
	 * run but no vertices are drawn.
	 */
	private static final class_4588 NO_VERTICES = (class_4588) Proxy.newProxyInstance(Main.class.getClassLoader(), new Class<?>[] {class_4588.class}, (proxy, method, args) -> proxy);

	public final MinecraftServer server;
	public final class_3222 player;
	private final PrintStream out;
	private final class_310 client = class_310.method_1551();
	private final List<class_3955> recipes = new ArrayList<>();
	private final Path playerFile;
	private final Path levelFile;
	private BufferedImage scene;

	/**
	 * Unlike Minecraft's launcher, which opens a game window, this main plays one world from
	 * console lines against an in-process server and client. With --gametest it instead runs the
	 * game tests and exits with 1 if any test fails.
	 */
	public static void main(String[] args) throws IOException {
		Path world = Path.of("run", "world");
		boolean gametest = false;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--world")) {
				world = Path.of(args[++i]);
			} else if (args[i].equals("--gametest")) {
				gametest = true;
			}
		}
		if (gametest) {
			System.exit(runGameTests(System.out) ? 0 : 1);
		}
		Main game = new Main(world, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!game.run(line)) {
				return;
			}
		}
		game.quit();
	}

	/**
	 * Mods come from every fabric.mod.json on the classpath, and a non-empty MOD_IDS makes later
	 * calls return at once. All main entrypoints run before any client one. Each entrypoint must
	 * be a plain class name with a public no-argument constructor, while Fabric Loader also
	 * accepts method and field references and adapter objects.
	 */
	private static synchronized void loadMods() {
		if (!MOD_IDS.isEmpty()) {
			return;
		}
		class_2477.load(class_7923.field_41178.getId(class_1802.field_8407).namespace());
		List<JsonObject> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = GSON.fromJson(reader, JsonObject.class);
					mods.add(mod);
					MOD_IDS.add(mod.get("id").getAsString());
					class_2477.load(mod.get("id").getAsString());
				}
			}
			for (JsonObject mod : mods) {
				for (Object entrypoint : entrypoints(mod, "main")) {
					((ModInitializer) entrypoint).onInitialize();
				}
			}
			for (JsonObject mod : mods) {
				for (Object entrypoint : entrypoints(mod, "client")) {
					((ClientModInitializer) entrypoint).onInitializeClient();
				}
				if (mod.getAsJsonObject("entrypoints").has("fabric-gametest")) {
					mod.getAsJsonObject("entrypoints").getAsJsonArray("fabric-gametest").forEach(name -> GAME_TESTS.add(name.getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create an entrypoint", e);
		}
	}

	private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
		List<Object> instances = new ArrayList<>();
		if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(kind)) {
			for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
				instances.add(Class.forName(name.getAsString()).getConstructor().newInstance());
			}
		}
		return instances;
	}

	public Main(Path worldFolder, PrintStream out) {
		loadMods();
		this.out = out;
		this.server = new MinecraftServer(worldFolder, out);
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)), "Steve");
		class_1661 inventory = new class_1661(out);
		class_1656 abilities = new class_1656();
		this.player = new class_3222(server.method_30002(), profile, inventory, abilities);
		this.playerFile = worldFolder.resolve("playerdata").resolve(profile.getId() + ".json");
		this.levelFile = worldFolder.resolve("level.json");
		server.method_3760().method_14571().add(player);
		loadRecipes();
		loadLevel();
		loadPlayer();
		// The scaled GUI size starts at 427 by 240 instead of following a window, and only resize
		// changes it.
		client.width = 427;
		client.height = 240;
		client.field_1687 = new class_638(server);
		client.field_1724 = new class_746(client.field_1687, profile, inventory, abilities);
		client.connection = new class_634(player);
		client.method_1507(null);
		out.println("Steve joined the world in " + worldFolder);
	}

	public boolean run(String line) {
		String trimmed = line.strip();
		int space = trimmed.indexOf(' ');
		String action = space < 0 ? trimmed : trimmed.substring(0, space);
		String rest = space < 0 ? "" : trimmed.substring(space + 1).strip();
		try {
			if (action.startsWith("/")) {
				command(trimmed.substring(1), new class_2168(server, player, 4));
				return true;
			}
			switch (action) {
				case "" -> {
				}
				case "console" -> command(rest, new class_2168(server, null, 4));
				case "suggest" -> out.println(String.join(", ", server.commands().suggest(line.stripLeading().substring(space + 1).stripLeading().substring(1), new class_2168(server, player, 4))));
				case "give" -> give(rest.split(" "));
				case "creative" -> creative();
				case "gamemode" -> gamemode(rest);
				case "select" -> select(Integer.parseInt(rest));
				case "use" -> use();
				case "craft" -> craft(rest.split(" "));
				case "inv" -> inventory();
				case "tick" -> tick(Integer.parseInt(rest));
				case "die" -> die();
				case "look" -> look(rest);
				case "frame" -> frame();
				case "shot" -> ImageIO.write(frame(), "png", new File(rest));
				case "screen" -> screen();
				case "type" -> type(Integer.parseInt(rest.substring(0, rest.indexOf(' '))), rest.substring(rest.indexOf(' ') + 1));
				case "click" -> click(rest);
				case "esc" -> escape();
				case "resize" -> resize(Integer.parseInt(rest.split(" ")[0]), Integer.parseInt(rest.split(" ")[1]));
				case "quit" -> {
					quit();
					return false;
				}
				default -> out.println("Unknown action: " + action);
			}
		} catch (IOException | RuntimeException e) {
			out.println("Error: " + e.getMessage());
		}
		return true;
	}

	private void command(String command, class_2168 source) {
		try {
			server.commands().execute(command, source);
		} catch (CommandSyntaxException e) {
			out.println(e.getMessage());
		}
	}

	private void give(String[] words) {
		class_1792 item = class_7923.field_41178.get(class_2960.parse(words[0]));
		if (item == null) {
			out.println("Unknown item: " + words[0]);
			return;
		}
		int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
		class_1799 stack = new class_1799(item, count);
		out.println("Gave " + count + " [" + stack.getName().getString() + "] to Steve");
		player.method_31548().method_7398(stack);
	}

	private void creative() {
		for (class_1761 group : class_7923.field_44687.values()) {
			out.println(group.getDisplayName().getString() + ":");
			for (class_1799 stack : group.getEntries()) {
				out.println("  " + stack.getName().getString());
			}
		}
	}

	private void gamemode(String mode) {
		player.method_31549().field_7477 = mode.equals("creative");
		out.println("Set own game mode to " + (player.method_7337() ? "Creative" : "Survival") + " Mode");
	}

	private void select(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Hotbar slots are 0 to 8");
		}
		player.method_31548().selectedSlot = slot;
		out.println("Selected slot " + slot + ": " + describe(player.method_6047()));
	}

	private String describe(class_1799 stack) {
		return stack.method_7960() ? "nothing" : stack.method_7947() + " " + stack.getName().getString();
	}

	private void use() {
		class_1799 stack = client.field_1724.method_6047();
		if (stack.method_7960()) {
			out.println("Nothing in the main hand");
			return;
		}
		if (client.field_1724.method_7357().isCoolingDown(stack.getItem())) {
			out.println("Cannot use " + stack.getName().getString() + ": cooling down");
			return;
		}
		stack.getItem().method_7836(client.field_1687, client.field_1724, class_1268.MAIN_HAND);
		stack.getItem().method_7836(server.method_30002(), player, class_1268.MAIN_HAND);
	}

	private void inventory() {
		class_1661 inventory = player.method_31548();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (!stack.method_7960()) {
				out.println((slot == class_1661.OFF_HAND ? "off hand" : "slot " + slot) + ": " + describe(stack));
				for (class_2561 line : stack.getTooltip()) {
					out.println("    " + line.getString());
				}
			}
		}
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			ClientPlayNetworking.processIncoming();
			server.tick();
			client.field_1687.tick();
			client.field_1724.method_7357().tick();
		}
	}

	private void die() {
		out.println("[chat] " + player.method_6066().method_5548().getString());
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new class_1282());
	}

	private void look(String file) throws IOException {
		scene = ImageIO.read(new File(file));
		if (scene == null) {
			throw new IOException(file + " is not an image");
		}
	}

	/**
	 * No world is drawn: the picture set by look fills the frame, and world-end callbacks, item
	 * renderers for the main hand and the nine hotbar slots, the HUD and any open screen then draw
	 * over it.
	 */
	public BufferedImage frame() {
		ClientPlayNetworking.processIncoming();
		BufferedImage frame = new BufferedImage(client.width * class_332.SCALE, client.height * class_332.SCALE, BufferedImage.TYPE_INT_RGB);
		if (scene != null) {
			frame.createGraphics().drawImage(scene, 0, 0, frame.getWidth(), frame.getHeight(), null);
		}
		client.method_1522().image = frame;
		WorldRenderEvents.END.invoker().onEnd(new WorldRenderContext() {
		});
		class_4597 vertices = layer -> NO_VERTICES;
		renderItem(client.field_1724.method_6047(), class_811.FIRST_PERSON_RIGHT_HAND, vertices);
		for (int slot = 0; slot < 9; slot++) {
			renderItem(client.field_1724.method_31548().method_5438(slot), class_811.field_4317, vertices);
		}
		class_332 context = new class_332(client, frame);
		HudRenderCallback.EVENT.invoker().onHudRender(context, null);
		if (client.screen() != null) {
			client.screen().method_25394(context, 0, 0, 0.0F);
		}
		return frame;
	}

	private void renderItem(class_1799 stack, class_811 mode, class_4597 vertices) {
		BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.getItem());
		if (renderer != null && !stack.method_7960()) {
			renderer.render(stack, mode, new class_4587(), vertices, 0xF000F0, 0);
		}
	}

	private class_437 openScreen() {
		if (client.screen() == null) {
			throw new IllegalStateException("No screen is open");
		}
		return client.screen();
	}

	private void screen() {
		class_437 screen = openScreen();
		out.println("Screen: " + screen.method_25440().getString());
		for (class_364 child : screen.children()) {
			class_339 widget = (class_339) child;
			String text = child instanceof class_342 field ? " = \"" + field.method_1882() + "\"" : child instanceof class_7529 box ? " = \"" + box.method_44405() + "\"" : "";
			out.println("  " + widget.getMessage().getString() + text + (widget.field_22763 ? "" : " (inactive)"));
		}
	}

	private void type(int number, String text) {
		int found = 0;
		for (class_364 child : openScreen().children()) {
			if ((child instanceof class_342 || child instanceof class_7529) && ++found == number) {
				if (child instanceof class_342 field) {
					field.method_1852(text);
				} else {
					((class_7529) child).method_44400(text);
				}
				return;
			}
		}
		throw new IllegalArgumentException("The screen has no text box " + number);
	}

	private void click(String label) {
		for (class_364 child : openScreen().children()) {
			if (child instanceof class_4185 button && button.getMessage().getString().equals(label)) {
				if (!button.field_22763) {
					out.println("Button " + label + " is inactive");
				}
				button.press();
				return;
			}
		}
		throw new IllegalArgumentException("The screen has no button " + label);
	}

	private void escape() {
		openScreen().method_25419();
	}

	private void resize(int width, int height) {
		client.width = width;
		client.height = height;
		if (client.screen() != null) {
			client.screen().method_25410(client, width, height);
		}
	}

	private void loadRecipes() {
		for (String modId : MOD_IDS) {
			try {
				for (URL url : Collections.list(Main.class.getClassLoader().getResources("data/" + modId + "/recipe"))) {
					try (var files = Files.list(Path.of(url.toURI()))) {
						for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
							JsonObject json = GSON.fromJson(Files.readString(file), JsonObject.class);
							class_1865<?> serializer = class_7923.field_41189.get(class_2960.parse(json.get("type").getAsString()));
							if (!(serializer instanceof class_1866<?> special)) {
								throw new IllegalArgumentException("Unknown recipe type " + json.get("type") + " in " + file);
							}
							recipes.add(special.read(class_7710.byName(json.get("category").getAsString())));
						}
					}
				}
			} catch (IOException | URISyntaxException e) {
				throw new IllegalStateException("Cannot load the recipes of " + modId, e);
			}
		}
	}

	/**
	 * Items come straight from the inventory. Each name takes one item from the first slot whose
	 * stack still has more of that item than this grid has claimed, and "-" leaves a cell empty.
	 * Up to four names make a 2 by 2 grid and more make a 3 by 3 grid. The first recipe in load
	 * order that matches wins.
	 */
	private void craft(String[] names) {
		class_1661 inventory = player.method_31548();
		int size = names.length <= 4 ? 2 : 3;
		List<class_1799> grid = new ArrayList<>();
		int[] taken = new int[inventory.method_5439()];
		List<Integer> slots = new ArrayList<>();
		for (String name : names) {
			if (name.equals("-")) {
				grid.add(class_1799.field_8037);
				continue;
			}
			class_1792 item = class_7923.field_41178.get(class_2960.parse(name));
			int slot = 0;
			while (slot < inventory.method_5439() && !(inventory.method_5438(slot).getItem() == item && inventory.method_5438(slot).method_7947() > taken[slot])) {
				slot++;
			}
			if (item == null || slot == inventory.method_5439()) {
				out.println("No " + name + " left in the inventory");
				return;
			}
			taken[slot]++;
			slots.add(slot);
			grid.add(inventory.method_5438(slot).method_46651(1));
		}
		while (grid.size() < size * size) {
			grid.add(class_1799.field_8037);
		}
		class_9694 input = class_9694.method_59986(size, size, grid);
		for (class_3955 recipe : recipes) {
			if (recipe.method_8113(size, size) && recipe.method_8115(input, server.method_30002())) {
				class_1799 result = recipe.method_8116(input, server.method_30002().method_30349());
				for (int slot : slots) {
					inventory.method_5438(slot).method_7934(1);
				}
				out.println("Crafted " + describe(result));
				inventory.method_7398(result);
				return;
			}
		}
		out.println("Nothing crafts from that grid");
	}

	public void quit() {
		ClientPlayNetworking.dropIncoming();
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.connection, client);
		client.method_1507(null);
		client.connection = null;
		client.field_1724 = null;
		client.field_1687 = null;
		server.method_30002().method_17983().save();
		saveLevel();
		savePlayer();
		out.println("Saved the world and quit");
	}

	private static void writeJson(Path file, Object value) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(value));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The JSON object in the file, or null when there is no such file yet. */
	private static Map<String, Object> readJson(Path file) {
		if (!Files.isRegularFile(file)) {
			return null;
		}
		try {
			return GSON.fromJson(Files.readString(file), new TypeToken<Map<String, Object>>() {
			}.getType());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The world is saved as JSON, not as Minecraft's NBT files: level.json keeps only the time,
	 * and the player file in playerdata keeps only the game mode and the non-empty stacks with
	 * their components.
	 */
	private void saveLevel() {
		writeJson(levelFile, Map.of("time", server.method_30002().method_8510()));
	}

	private void loadLevel() {
		Map<String, Object> level = readJson(levelFile);
		if (level != null) {
			server.method_30002().setTime(((Number) level.get("time")).longValue());
		}
	}

	@SuppressWarnings("unchecked")
	private void savePlayer() {
		List<Map<String, Object>> stacks = new ArrayList<>();
		class_1661 inventory = player.method_31548();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (stack.method_7960()) {
				continue;
			}
			Map<String, Object> saved = new LinkedHashMap<>();
			saved.put("slot", slot);
			saved.put("id", class_7923.field_41178.getId(stack.getItem()).toString());
			saved.put("count", stack.method_7947());
			Map<String, Object> components = new LinkedHashMap<>();
			stack.components().forEach((type, value) -> components.put(class_7923.field_49658.getId(type).toString(), ((class_9331<Object>) type).codec().encode(value)));
			saved.put("components", components);
			stacks.add(saved);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("gamemode", player.method_7337() ? "creative" : "survival");
		data.put("inventory", stacks);
		writeJson(playerFile, data);
	}

	@SuppressWarnings("unchecked")
	private void loadPlayer() {
		Map<String, Object> data = readJson(playerFile);
		if (data == null) {
			return;
		}
		player.method_31549().field_7477 = "creative".equals(data.get("gamemode"));
		for (Map<String, Object> saved : (List<Map<String, Object>>) data.get("inventory")) {
			class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.parse((String) saved.get("id"))), ((Number) saved.get("count")).intValue());
			((Map<String, Object>) saved.get("components")).forEach((id, value) -> {
				class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.get(class_2960.parse(id));
				try {
					stack.method_57379(type, type.codec().decode(value));
				} catch (RuntimeException e) {
					out.println("[warn] left component " + id + " off " + saved.get("id") + ": " + e.getMessage());
				}
			});
			player.method_31548().setStack(((Number) saved.get("slot")).intValue(), stack);
		}
	}

	/**
	 * Each method marked class_6302 is called once on a new instance with a context for the
	 * overworld. It fails unless it calls method_36036 before returning, whereas Minecraft's game
	 * tests run over ticks in placed structures.
	 */
	public static boolean runGameTests(PrintStream out) throws IOException {
		Path folder = Files.createTempDirectory("gametest");
		Main game = new Main(folder, out);
		int passed = 0;
		int failed = 0;
		for (String className : GAME_TESTS) {
			try {
				Class<?> type = Class.forName(className);
				for (Method method : type.getMethods()) {
					if (method.isAnnotationPresent(class_6302.class)) {
						class_4516 context = new class_4516(game.server.method_30002());
						String failure;
						try {
							method.invoke(type.getConstructor().newInstance(), context);
							failure = context.isComplete() ? null : "returned without completing";
						} catch (InvocationTargetException e) {
							failure = e.getCause().toString();
						}
						out.println((failure == null ? "PASS " : "FAIL ") + type.getSimpleName() + "." + method.getName() + (failure == null ? "" : ": " + failure));
						if (failure == null) {
							passed++;
						} else {
							failed++;
						}
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot run the game tests of " + className, e);
			}
		}
		game.quit();
		out.println(passed + " passed, " + failed + " failed");
		return failed == 0;
	}
}
