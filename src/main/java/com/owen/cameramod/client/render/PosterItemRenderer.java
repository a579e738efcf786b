package com.owen.cameramod.client.render;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.client.PhotoClientCache;
import com.owen.cameramod.component.ModComponents;
import com.owen.cameramod.component.PosterData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5348;
import net.minecraft.class_5481;
import net.minecraft.class_7833;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public class PosterItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    private static final class_2960 SPRITE =
            CameraMod.id("textures/item/poster.png");

    // Base text scales (model units per font pixel).
    public static final float TITLE_SCALE = 0.60f / 66f;
    public static final float SUBTITLE_SCALE = 0.44f / 66f;
    public static final int MAX_SUBTITLE_LINES = 2;

    // Shrink factors tried in turn if the subtitle wraps longer than MAX_SUBTITLE_LINES.
    // If it still doesn't fit at the smallest step, it clips to MAX_SUBTITLE_LINES.
    public static final float[] SUBTITLE_SHRINK_STEPS = { 1f, 0.80f, 0.62f };

    @Environment(EnvType.CLIENT)
    public record WrappedText(List<class_5481> lines, float scale) {}

    /**
     * Wraps {@code text} to {@code maxWidthFraction} of the card's width, shrinking
     * the scale by {@link #SUBTITLE_SHRINK_STEPS} if it exceeds
     * {@link #MAX_SUBTITLE_LINES}, clipping to the limit if nothing else fits.
     */
    public static WrappedText wrapSubtitle(class_327 textRenderer, String text,
                                           float maxWidthFraction) {
        List<class_5481> lines = List.of();
        float scale = SUBTITLE_SCALE;

        for (float step : SUBTITLE_SHRINK_STEPS) {
            scale = SUBTITLE_SCALE * step;
            // A fraction of the unit-wide card divided by model units per pixel gives a width in
            // font pixels. For example, 0.84 / (0.44/66) is about 126 pixels at full scale.
            int wrapWidthPixels = (int) (maxWidthFraction / scale);
            lines = textRenderer.method_1728(class_5348.method_29430(text), wrapWidthPixels);
            // The loop stops at the first scale that fits. If none fits, scale is left at the
            // smallest step of 0.62.
            if (lines.size() <= MAX_SUBTITLE_LINES) {
                break;
            }
        }

        // Extra lines are dropped only after every shrink step has failed, so clipped text is
        // drawn at the smallest scale.
        if (lines.size() > MAX_SUBTITLE_LINES) {
            lines = lines.subList(0, MAX_SUBTITLE_LINES);
        }

        return new WrappedText(lines, scale);
    }

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        matrices.method_22903();
        class_4587.class_4665 entry = matrices.method_23760();

        // In the GUI, draw the flat item sprite instead of the full poster.
        if (mode == class_811.field_4317) {
            class_4588 spriteConsumer = vertexConsumers.getBuffer(
                    class_1921.method_23578(SPRITE));
            PhotoItemRenderer.quad(entry, spriteConsumer, 0f, 0f, 1f, 1f,
                    0.5f, light, overlay, false);
            matrices.method_22909();
            return;
        }

        // A stack without poster data falls back to PosterData.DEFAULT, so data is never null
        // below.
        PosterData data = stack.method_57825(ModComponents.POSTER_DATA, PosterData.DEFAULT);
        PosterLayout layout = PosterLayout.of(data.style());

        // The style's template texture on the front face.
        class_4588 templateConsumer = vertexConsumers.getBuffer(
                class_1921.method_23578(layout.texture()));
        PhotoItemRenderer.quad(entry, templateConsumer, 0f, 0f, 1f, 1f,
                0.5f, light, overlay, false);

        // Back face, slightly offset to avoid z-fighting.
        PhotoItemRenderer.quad(entry, templateConsumer, 0f, 0f, 1f, 1f,
                0.5f - 0.004f, light, overlay, true);

        // Photo, only if one has been attached - otherwise the template alone fills the face.
        if (data.photoId().isPresent()) {
            PhotoClientCache.PhotoTexture photo =
                    PhotoClientCache.getTexture(data.photoId().get());
            // An attached photo that is not cached yet shows the loading texture in the photo
            // region.
            class_2960 photoTexture = photo != null ? photo.textureId() : PhotoClientCache.LOADING_TEXTURE;
            class_4588 photoConsumer = vertexConsumers.getBuffer(
                    class_1921.method_23578(photoTexture));

            // Layout regions use a top-left origin; flip to model-space Y.
            float photoY0 = 1f - layout.photoY1();
            float photoY1 = 1f - layout.photoY0();
            float photoZOffset = 0.004f;
            PhotoItemRenderer.quad(entry, photoConsumer,
                    layout.photoX0(), photoY0, layout.photoX1(), photoY1, 0.5f + photoZOffset, light, overlay, false);
            // At z 0.492 this back photo sits just behind the back template face at 0.496, so it
            // is visible from behind rather than hidden by the template.
            PhotoItemRenderer.quad(entry, photoConsumer,
                    layout.photoX0(), photoY0, layout.photoX1(), photoY1, 0.492f, light, overlay, true);
        }

        class_327 textRenderer = class_310.method_1551().field_1772;

        if (!data.title().isBlank()) {
            float titleWidth = textRenderer.method_1727(data.title());
            // The title only ever shrinks, never grows, to fit titleMaxWidth. Clamping the width
            // to at least 1 avoids dividing by zero.
            float fitTitleScale = Math.min(TITLE_SCALE, layout.titleMaxWidth() / Math.max(titleWidth, 1f));
            drawLineBothSides(matrices, vertexConsumers, textRenderer, data.title(),
                    titleWidth, layout.titleY(), fitTitleScale, layout.titleColor(), light);
        }

        if (!data.subtitle().isBlank()) {
            WrappedText wrapped = wrapSubtitle(textRenderer, data.subtitle(), layout.subtitleMaxWidth());
            // This is 10 font pixels per line, scaled into model units with the same scale used to
            // draw the subtitle.
            float lineHeight = 10f * wrapped.scale();
            for (int i = 0; i < wrapped.lines().size(); i++) {
                class_5481 line = wrapped.lines().get(i);
                float lineWidth = textRenderer.method_30880(line);
                drawLineBothSides(matrices, vertexConsumers, textRenderer, line,
                        lineWidth, layout.subtitleY() + i * lineHeight,
                        wrapped.scale(), layout.subtitleColor(), light);
            }
        }

        matrices.method_22909();
    }

    /**
     * Draws a single line of text centered on u=0.5 at {@code topFraction} down the
     * poster, mirrored onto the back face too so it reads from both sides. Accepts
     * either a plain {@link String} or a {@link class_5481} so multi-line subtitle
     * wrapping can reuse this directly per line.
     */
    private static void drawLineBothSides(class_4587 matrices, class_4597 vertexConsumers,
                                          class_327 textRenderer, Object line, float width,
                                          float topFraction, float scale, int color, int light) {
        // topFraction is measured from the top edge, so it is flipped to model Y, where 0 is the
        // bottom.
        float textYModelSpace = 1f - topFraction;

        for (int side = 0; side < 2; side++) {
            // The text sits at 0.508 and 0.488, outside both photo layers (0.504 and 0.492), so it
            // draws over the photo on each side.
            float zOffset = side == 0 ? 0.508f : 0.488f;
            matrices.method_22903();
            matrices.method_46416(0.5f, textYModelSpace, zOffset);

            // Back face: turn 180 degrees about Y so the text reads from behind.
            if (side == 1) {
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));
            }

            // The negative Y scale flips the font's downward Y axis so glyphs come out upright in
            // model space.
            matrices.method_22905(scale, -scale, scale);
            if (line instanceof class_5481 orderedText) {
                // Passing -width/2 as the x offset centres the line on u = 0.5. The width must
                // come from the same renderer that draws the line.
                textRenderer.method_22942(orderedText, -width / 2f, 0f, color, false,
                        matrices.method_23760().method_23761(), vertexConsumers,
                        class_327.class_6415.field_33993, 0, light);
            } else {
                // Any argument that is not a class_5481 is cast to String, so callers must pass
                // only one of those two types.
                textRenderer.method_27521((String) line, -width / 2f, 0f, color, false,
                        matrices.method_23760().method_23761(), vertexConsumers,
                        class_327.class_6415.field_33993, 0, light);
            }
            matrices.method_22909();
        }
    }
}
