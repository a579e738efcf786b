// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with its name and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
	private final class_2561 displayName;
	private final class_1761.class_7914 entries;

	private class_1761(class_2561 displayName, class_1761.class_7914 entries) {
		this.displayName = displayName;
		this.entries = entries;
	}

	public class_2561 getDisplayName() {
		return displayName;
	}

	public List<class_1799> getEntries() {
		List<class_1799> stacks = new ArrayList<>();
		entries.accept(null, item -> stacks.add(new class_1799(item)));
		return stacks;
	}

	public static class class_7913 {
		private class_2561 displayName;
		private class_1761.class_7914 entries;

		public class_1761.class_7913 method_47317(class_1761.class_7914 entries) {
			this.entries = entries;
			return this;
		}

		/**
		 * The icon is ignored in this stub; the game keeps it to draw the tab.
		 */
		public class_1761.class_7913 method_47320(Supplier<class_1799> icon) {
			return this;
		}

		public class_1761.class_7913 method_47321(class_2561 displayName) {
			this.displayName = displayName;
			return this;
		}

		public class_1761 method_47324() {
			return new class_1761(displayName, entries);
		}
	}

	public interface class_7914 {
		void accept(class_1761.class_8128 context, class_1761.class_7704 entries);
	}

	public static final class class_8128 {
	}

	public interface class_7704 {
		void method_45421(class_1935 item);
	}
}
