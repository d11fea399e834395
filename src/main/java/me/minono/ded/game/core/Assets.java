/*
 * Packs decorations into one render-target texture. addDecoration reserves a rectangle for each
 * id, left to right, wrapping to a new row when the width runs out, and keeps its draw callback.
 * start then binds the frame buffer, clears it to transparent, runs every callback at its reserved
 * corner between the hook's begin and end, and marks the atlas loaded. createSprite returns
 * sprites over the reserved regions, whose pixels exist only after start. The frame buffer is
 * created on first use, so setColumns and setRows must be called before the first addDecoration or
 * getAtlas.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Атлас декораций: при запуске каждая декорация
 * рисуется своим {@link Draw} в одну текстуру
 * размером columns x rows блоков по 1024 px.
 */
public class Assets {

    /**
     * Edge of one block in pixels; the atlas is columns*BLOCK by rows*BLOCK, so 2 columns and 3
     * rows give a 2048x3072 texture.
     */
    private static final int BLOCK = 1024;
    /**
     * Gap left between neighbouring regions, both along a row and between rows.
     */
    private static final int PADDING = 2;

    /**
     * Insertion order is kept, so start draws decorations in the order they were added.
     */
    private final Map<Integer, Draw> decorations = new LinkedHashMap<>();
    private final Map<Integer, TextureRegion> regions = new HashMap<>();
    private int columns = 1, rows = 1;
    /**
     * Packing cursor: (nextX, nextY) is the next free corner, and rowHeight is the tallest region
     * in the current row.
     */
    private int nextX, nextY, rowHeight;
    private Hook hook;
    private Atlas atlas;
    private boolean loaded;

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setHook(Hook hook) {
        this.hook = hook;
    }

    public Atlas getAtlas() {
        if (atlas == null) {
            atlas = new Atlas(new FrameBuffer(Pixmap.Format.RGBA8888, columns * BLOCK, rows * BLOCK, false));
        }
        return atlas;
    }

    /** Занимает место под декорацию в текстуре (по рядам слева направо) */
    public void addDecoration(int id, int width, int height, Draw draw) {
        // Wrap example: atlas width 1024, nextX 900, width 200 gives 1100 > 1024, so the region
        // moves to x 0 and y grows by the row height plus PADDING.
        if (nextX + width > getAtlas().texture.getWidth()) {
            nextX = 0;
            nextY += rowHeight + PADDING;
            rowHeight = 0;
        }
        // atlas is used directly because getAtlas in the condition above has already created it;
        // the region's pixels are drawn only later, by start.
        regions.put(id, new TextureRegion(atlas.texture, nextX, nextY, width, height));
        // A repeated id replaces both the region and the callback, but the space taken by the
        // earlier slot stays used.
        decorations.put(id, draw);
        nextX += width + PADDING;
        rowHeight = Math.max(rowHeight, height);
    }

    /** Рисует все декорации в текстуру */
    public void start() {
        getAtlas().frameBuffer.begin();
        ScreenUtils.clear(0, 0, 0, 0);
        // setHook must have been called before start.
        hook.begin();
        for (Map.Entry<Integer, Draw> decoration : decorations.entrySet()) {
            TextureRegion region = regions.get(decoration.getKey());
            // Each callback receives its region's corner in texture pixels.
            decoration.getValue().draw(region.getRegionX(), region.getRegionY());
        }
        hook.end();
        atlas.frameBuffer.end();
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Новый спрайт декорации */
    public Sprite createSprite(int id) {
        return new Sprite(regions.get(id));
    }

    public interface Hook {
        void begin();

        void end();
    }

    public interface Draw {
        void draw(float x, float y);
    }

    public static class Atlas {
        public final Texture texture;
        private final FrameBuffer frameBuffer;

        Atlas(FrameBuffer frameBuffer) {
            this.frameBuffer = frameBuffer;
            texture = frameBuffer.getColorBufferTexture();
        }
    }
}
