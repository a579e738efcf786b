/*
 * Renders a photo item as a paper card covering the unit square, with the photo's texture inset by
 * one sixteenth on each side. The photo is drawn twice: just in front of the card, and just behind
 * it with reversed winding, so it shows from both sides. The photo texture is looked up in the
 * client cache by the stack's photo id, and the loading texture is used when the stack has no
 * photo data or the cache has no entry yet. The static quad helper emits the four vertices, each
 * opaque white with the given light, overlay and a ±Z normal; the poster renderer reuses it.
 */
package com.owen.cameramod.client.render;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PhotoData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public class PhotoItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    // Paper texture drawn as the card behind the photo.
    public static final class_2960 PAPER_TEXTURE =
            CameraMod.id("textures/misc/photo_paper.png");

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        matrices.method_22903();

        class_4587.class_4665 entry = matrices.method_23760();

        // Paper card
        class_4588 backFace = vertexConsumers.getBuffer(
                class_1921.method_23578(PAPER_TEXTURE));
        quad(entry, backFace, 0f, 0f, 1f, 1f, 0.5f, light, overlay, false);

        // Front: photo if cached, loading placeholder otherwise
        PhotoData data = stack.method_57824(ModComponents.PHOTO_DATA);
        // The fallback covers two cases: a stack with no photo component, and a photo whose
        // texture has not reached the cache yet.
        class_2960 frontTexture = PhotoClientCache.LOADING_TEXTURE;
        if (data != null) {
            PhotoClientCache.PhotoTexture tex = PhotoClientCache.getTexture(data.photoId());
            if (tex != null) {
                frontTexture = tex.textureId();
            }
        }

        // With a border of 0.0625, the photo spans 0.0625 to 0.9375 on both axes, leaving a paper
        // rim around it.
        final float border = 1f / 16f;
        class_4588 frontFace = vertexConsumers.getBuffer(
                class_1921.method_23578(frontTexture));

        float bias = 0.004f; // small z offset so the photo doesn't z-fight with the card
        quad(entry, frontFace, border, border, 1f - border, 1f - border, 0.5f + bias, light, overlay, false);
        // This copy sits at 0.496, behind the card at 0.5, so the image is also visible from the
        // rear.
        quad(entry, frontFace, border, border, 1f - border, 1f - border, 0.5f - bias, light, overlay, true);

        // This pop must match the push at the start of render, or the caller's matrix stack is
        // left one level deeper.
        matrices.method_22909();
    }

    /**
     * Draws a unit-space quad on the Z plane. Set {@code reverseWinding} to draw the
     * opposite face with reversed winding and normal.
     */
    static void quad(class_4587.class_4665 entry, class_4588 consumer,
                     float x0, float y0, float x1, float y1, float z,
                     int light, int overlay, boolean reverseWinding) {
        // Flip U for back-face so the image reads correctly from the other side
        float uA = reverseWinding ? 1f : 0f;
        // For the reversed face, U runs 1 to 0 so the image reads the right way round when seen
        // from behind.
        float uB = reverseWinding ? 0f : 1f;
        float normalZ = reverseWinding ? -1f : 1f;

        // V is 1 at y0 and 0 at y1, so the texture's top row lands on the upper edge of the quad.
        if (!reverseWinding) {
            consumer.method_22918(entry.method_23761(), x0, y0, z)
                    .method_39415(0xFFFFFFFF).method_22913(uA, 1f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x1, y0, z)
                    .method_39415(0xFFFFFFFF).method_22913(uB, 1f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x1, y1, z)
                    .method_39415(0xFFFFFFFF).method_22913(uB, 0f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x0, y1, z)
                    .method_39415(0xFFFFFFFF).method_22913(uA, 0f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
        } else {
            // These are the same corners in the opposite order, which reverses the winding. With U
            // swapped, corner (x0, y0) gets U=1 instead of U=0.
            consumer.method_22918(entry.method_23761(), x0, y1, z)
                    .method_39415(0xFFFFFFFF).method_22913(uA, 0f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x1, y1, z)
                    .method_39415(0xFFFFFFFF).method_22913(uB, 0f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x1, y0, z)
                    .method_39415(0xFFFFFFFF).method_22913(uB, 1f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
            consumer.method_22918(entry.method_23761(), x0, y0, z)
                    .method_39415(0xFFFFFFFF).method_22913(uA, 1f).method_22922(overlay).method_60803(light)
                    .method_60831(entry, 0f, 0f, normalZ);
        }
    }
}
