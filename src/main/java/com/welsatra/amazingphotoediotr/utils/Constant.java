/*
 * Holds shared static lookup data: two HTTP endpoint URLs and a table of 35 image effects, each
 * split across three arrays that callers must read with the same index.
 */
package com.welsatra.amazingphotoediotr.utils;

import com.welsatra.amazingphotoediotr.R;

public class Constant {
    /**
     * HTTP URL string, stored as it stands; nothing in this class calls it.
     */
    public static String GETIMAGEID = "http://cnn.fotor.com/effect/uploadpic";
    /**
     * Second HTTP URL on the same host, also kept as a plain string for other classes.
     */
    public static String APPLYEFFECT = "http://cnn.fotor.com/effect/apply";
    // Image, Id and EffectName are parallel arrays: one entry per effect at the same index
    public static int[] Image = new int[]{R.drawable.fauvism, R.drawable.indianexpress, R.drawable.early_autumn,
            R.drawable.sponge_dabbed, R.drawable.byzantine, R.drawable.expressionism,
            R.drawable.realistic_water, R.drawable.van_gogh_1, R.drawable.abstractionism,
            R.drawable.impressionism, R.drawable.pop_art, R.drawable.picaso, R.drawable.ukiyoe,
            R.drawable.christmas, R.drawable.watercolor, R.drawable.comic_etch, R.drawable.rust,
            R.drawable.superstring, R.drawable.structuralism, R.drawable.magic_cube,
            R.drawable.joy, R.drawable.surrealism, R.drawable.sketch, R.drawable.van_gogh_2,
            R.drawable.cubism, R.drawable.color_fantasy, R.drawable.pointillism,
            R.drawable.pointllism_2, R.drawable.brick, R.drawable.dadism,
            R.drawable.artist_sketch, R.drawable.metaphisics, R.drawable.winter,
            R.drawable.sketch_2, R.drawable.defoliation};
    /**
     * Numeric ids paired by index with Image, so index 0 pairs drawable fauvism with 208 and index
     * 34 pairs defoliation with 126; adding or reordering an entry here without the other two
     * arrays breaks that pairing.
     */
    public static int[] Id = new int[]{208, 236, 135, 133, 114, 210, 69, 209, 53, 39, 15, 21,
            206, 168, 58, 132, 59, 31, 20, 234, 199, 207, 57, 263, 25, 212, 202, 36, 235, 204, 127,
            52, 188, 120, 126};
    /**
     * Display names in the same order, so index 0 gives "Fauvism"; each of the three arrays holds
     * 35 entries.
     */
    public static String[] EffectName = new String[]{"Fauvism", "Indian Expression",
            "Early autumn", "Sponge Dabbed", "Byzantine", "Expressionism",
            "Realistic Watercolor", "Van Gogh 1", "Abstractionism", "Impressionism", "Pop Art",
            "Picaso", "Ukiyoe", "Christmas", "Watercolor", "Comic etch", "Rust", "Superstring",
            "Structuralism", "Magic Cube", "Joy", "Surrealism", "Sketch", "Van Gogh 2", "Cubism",
            "Color Fantasy", "Pointillism", "Pointillism 2", "Brick", "Dadaism", "Artist's sketch",
            "Metaphisics", "Winter", "Sketch 2", "Defoliation"};
}
