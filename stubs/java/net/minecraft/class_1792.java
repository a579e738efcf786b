// Stand-in for Minecraft's Item (class_1792): an item kind with its use, name and tooltip.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
	private final int maxCount;

	public class_1792(class_1792.class_1793 settings) {
		this.maxCount = settings.maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1271.method_22430(user.method_5998(hand));
	}

	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
	}

	public class_2561 method_7864(class_1799 stack) {
		class_2960 id = class_7923.field_41178.getId(this);
		// Builds item.namespace.path as it stands; the game also turns slashes in the path into
		// dots.
		return class_2561.method_43471("item." + id.namespace() + "." + id.path());
	}

	public static class class_1793 {
		private int maxCount = 64;

		public class_1792.class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}
	}

	public interface class_9635 {
	}
}
