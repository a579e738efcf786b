// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_17481 = new class_3414(class_2960.parse("item.book.page_turn"));
	public static final class_3414 field_14667 = new class_3414(class_2960.parse("entity.item_frame.add_item"));
	public static final class_3414 field_15038 = new class_3414(class_2960.parse("entity.item_frame.rotate_item"));
}
