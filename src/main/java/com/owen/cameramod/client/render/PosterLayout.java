package com.owen.cameramod.client.render;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.component.PosterData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Per-style rendering metadata: which base texture to composite the photo onto,
 * where that photo goes, and where the title/subtitle text sits. All positions are
 * fractions of the poster's own 1x1 face (top-left origin).
 */
@Environment(EnvType.CLIENT)
public record PosterLayout(
        class_2960 texture,
        float photoX0, float photoY0, float photoX1, float photoY1,
        float titleY, float titleMaxWidth,
        float subtitleY, float subtitleMaxWidth,
        int titleColor, int subtitleColor) {

    /**
     * Every region here is in face fractions from the top-left corner, and each photo region keeps
     * X0 < X1 and Y0 < Y1. For PLAIN, the title at 0.72 sits just below the photo's bottom edge at
     * 0.70.
     */
    public static final PosterLayout PLAIN = new PosterLayout(
            CameraMod.id("textures/misc/poster_plain.png"),
            0.15f, 0.075f, 0.85f, 0.70f, // photo region: center
            0.72f, 0.84f, // title: below the photo
            0.80f, 0.84f, // subtitle: lower body
            0xFF2B2B2B, 0xFF5A5A5A);

    /**
     * The title and subtitle widths are narrower than in PLAIN, so longer text shrinks sooner to
     * fit this template.
     */
    public static final PosterLayout WANTED = new PosterLayout(
            CameraMod.id("textures/misc/poster_wanted.png"),
            0.22f, 0.210f, 0.78f, 0.640f,
            0.70f, 0.76f,
            0.80f, 0.76f,
            0xFF3A2A12, 0xFF52381A);

    /**
     * ADVERT puts the title at 0.12, above the photo that starts at 0.24, unlike the other styles,
     * which place it below.
     */
    public static final PosterLayout ADVERT = new PosterLayout(
            CameraMod.id("textures/misc/poster_advert.png"),
            0.20f, 0.240f, 0.80f, 0.660f, // photo region
            0.12f, 0.70f, // title: top banner
            0.73f, 0.78f,
            0xFF1A2A5A, 0xFFB02020);

    /**
     * The switch has no default branch, so adding a new Style constant needs a matching layout
     * here before this compiles.
     */
    public static PosterLayout of(PosterData.Style style) {
        return switch (style) {
            case PLAIN -> PLAIN;
            case WANTED -> WANTED;
            case ADVERT -> ADVERT;
        };
    }
}
