// Stand-in for Minecraft's MutableText (class_5250): a text resolved through the loaded language.
package net.minecraft;

public final class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final Object[] args;

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	/**
	 * Ignores the formatting; Minecraft adds it to the style.
	 */
	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	@Override
	public String getString() {
		return literal != null ? literal : class_2477.translate(key, args);
	}
}
