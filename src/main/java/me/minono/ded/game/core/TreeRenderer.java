/*
 * Renders a tree scene off screen into a pixmap. It draws the scene on a white frame buffer the
 * size of the tree, using a projection that maps the tree's own rectangle onto the buffer, reads
 * the pixels back, and restores the batch's projection so later drawing is unaffected.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import me.minono.ded.game.scene.TreeScene;

/** Картинка ёлки с игрушками для сохранения и отправки */
public class TreeRenderer {

    public static Pixmap renderTree(Batch batch, TreeScene tree) {
        int width = (int) tree.getWidth(), height = (int) tree.getHeight();
        FrameBuffer buffer = new FrameBuffer(Format.RGBA8888, width, height, false);
        // A copy is needed because the batch's matrix is replaced below and must be put back
        // afterwards.
        Matrix4 projection = batch.getProjectionMatrix().cpy();
        buffer.begin();
        ScreenUtils.clear(Color.WHITE);
        batch.setProjectionMatrix(new Matrix4().setToOrtho2D(tree.getX(), tree.getY(), width, height));
        batch.begin();
        tree.draw(batch, 1f);
        batch.end();
        // The pixels must be read while the buffer is still bound, before end switches back to the
        // screen.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, false);
        buffer.end();
        // The frame buffer is freed on every call; the returned pixmap belongs to the caller, who
        // must dispose it.
        buffer.dispose();
        batch.setProjectionMatrix(projection);
        Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
        // The pixel array holds width*height*4 bytes; for example, a 300x400 tree gives 480000
        // bytes.
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        return pixmap;
    }
}
