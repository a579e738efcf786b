/*
 * Shows one photo item enlarged on a paper-coloured print, with its photographer and day as a
 * caption. The photo data is read from the stack on every frame, so the picture and caption follow
 * changes to the stack while the screen is open.
 */
package com.owen.cameramod.client.screen;

import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

@Environment(EnvType.CLIENT)
public class PhotoViewScreen extends class_437 {
	private final class_1799 stack;

	public PhotoViewScreen(class_1799 stack) {
		super(class_2561.method_43471("cameramod.screen.photo"));
		this.stack = stack;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
			.method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		PhotoData data = stack.method_57824(ModComponents.PHOTO_DATA);
		// The print is square and at most 256, leaving 60 across and 90 down for margins and
		// caption; a 400 by 300 screen gives 210.
		int size = Math.min(Math.min(this.field_22789 - 60, this.field_22790 - 90), 256);
		int x = (this.field_22789 - size) / 2;
		int y = 18;
		// Print-paper border.
		graphics.method_25294(x - 8, y - 8, x + size + 8, y + size + 8, 0xFFF0EDE4);
		// A translucent strip one pixel high under the border acts as a shadow.
		graphics.method_25294(x - 8, y + size + 8, x + size + 8, y + size + 9, 0x40000000);

		PhotoClientCache.PhotoTexture texture = data != null ? PhotoClientCache.getTexture(data.photoId()) : null;
		if (texture != null) {
			graphics.method_25293(texture.textureId(), x, y, size, size, 0.0F, 0.0F, texture.width(), texture.height(), texture.width(), texture.height());
		} else {
			// A missing texture, or a stack without photo data, draws a grey square with the
			// loading text instead.
			graphics.method_25294(x, y, x + size, y + size, 0xFF888888);
			graphics.method_27534(this.field_22793, class_2561.method_43471("cameramod.screen.loading"), this.field_22789 / 2, y + size / 2 - 4, 0xFFFFFF);
		}

		// The caption is left out when the stack has no photo data.
		if (data != null) {
			class_2561 caption = class_2561.method_43469("cameramod.screen.photo.caption", data.photographer(), data.day());
			graphics.method_27534(this.field_22793, caption, this.field_22789 / 2, y + size + 14, 0xC0C0C0);
		}
	}
}
