// Stand-in for Minecraft's Screen (class_437): a full-window menu with its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
	private final class_2561 title;
	private final List<class_364> children = new ArrayList<>();
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected class_310 client;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public class_2561 method_25440() {
		return title;
	}

	public List<class_364> children() {
		return children;
	}

	public void init(class_310 client, int width, int height) {
		this.client = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25410(class_310 client, int width, int height) {
		init(client, width, height);
	}

	public void method_25419() {
		client.method_1507(null);
	}

	protected <T extends class_364 & class_4068> T method_37063(T child) {
		children.add(child);
		return child;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// One flat translucent fill, where Minecraft draws its blurred or textured background.
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
		for (class_364 child : children) {
			((class_4068) child).method_25394(context, mouseX, mouseY, delta);
		}
	}
}
