package me.minono.ded.game.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * Рисует залитые фигуры своим цветом через ShapeRenderer.
 * Обводка (stroke) расширяет каждую фигуру на половину своей ширины.
 */
public class Canvas2D {

    private static final int SEGMENTS = 48;

    private final ShapeRenderer renderer = new ShapeRenderer();
    private float stroke = 1.5f;

    public enum Anchor { BOTTOM }

    public void setColor(Color color) {
        renderer.setColor(color);
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

    /**
     * Рисует в текстуру (кадровый буфер): её пиксели становятся единицами координат,
     * y — номер строки текстуры, то есть в картинке ось y направлена вниз
     */
    public void setTexture(Texture texture) {
        setProjectionMatrix(new Matrix4().setToOrtho2D(0, 0, texture.getWidth(), texture.getHeight()));
    }

    public void setProjectionMatrix(Matrix4 projection) {
        renderer.setProjectionMatrix(projection);
    }

    public void fillRect(float x, float y, float width, float height) {
        begin();
        renderer.rect(x - stroke / 2, y - stroke / 2, width + stroke, height + stroke);
    }

    public void fillRoundedRect(float x, float y, float width, float height, float radius) {
        fillRect(x + radius, y, width - 2 * radius, height);
        fillRect(x, y + radius, width, height - 2 * radius);
        fillCircle(x + radius, y + radius, radius, true);
        fillCircle(x + width - radius, y + radius, radius, true);
        fillCircle(x + radius, y + height - radius, radius, true);
        fillCircle(x + width - radius, y + height - radius, radius, true);
    }

    /** Круг, вписанный в квадрат с левым нижним углом (x, y) */
    public void fillCircle(float x, float y, float radius) {
        fillCircle(x, y, radius, false);
    }

    public void fillCircle(float x, float y, float radius, boolean centered) {
        begin();
        if (!centered) {
            x += radius;
            y += radius;
        }
        renderer.circle(x, y, radius + stroke / 2, SEGMENTS);
    }

    /** Кольцо шириной width, вписанное в квадрат с левым нижним углом (x, y) */
    public void fillRing(float x, float y, float radius, float width) {
        begin();
        float outer = radius + stroke / 2, inner = radius - width - stroke / 2;
        float cx = x + radius, cy = y + radius;
        for (int i = 0; i < SEGMENTS; i++) {
            float a1 = MathUtils.PI2 * i / SEGMENTS, a2 = MathUtils.PI2 * (i + 1) / SEGMENTS;
            float ox1 = cx + MathUtils.cos(a1) * outer, oy1 = cy + MathUtils.sin(a1) * outer;
            float ox2 = cx + MathUtils.cos(a2) * outer, oy2 = cy + MathUtils.sin(a2) * outer;
            float ix1 = cx + MathUtils.cos(a1) * inner, iy1 = cy + MathUtils.sin(a1) * inner;
            float ix2 = cx + MathUtils.cos(a2) * inner, iy2 = cy + MathUtils.sin(a2) * inner;
            renderer.triangle(ox1, oy1, ox2, oy2, ix1, iy1);
            renderer.triangle(ix1, iy1, ox2, oy2, ix2, iy2);
        }
    }

    /** Сектор с центром (x, y) от угла start на degrees градусов */
    public void fillArc(float x, float y, float radius, float start, float degrees) {
        begin();
        renderer.arc(x, y, radius + stroke / 2, start, degrees, SEGMENTS / 4);
    }

    public void drawPanel(float x, float y, float width, float height) {
        fillRoundedRect(x, y, width, height, 25);
    }

    /** Полоса, стоящая на краю anchor */
    public void drawBanner(float x, float y, float width, float height, Anchor anchor) {
        fillRect(x, y, width, height);
    }

    public void flush() {
        if (renderer.isDrawing()) renderer.end();
    }

    private void begin() {
        if (!renderer.isDrawing()) renderer.begin(ShapeRenderer.ShapeType.Filled);
    }
}
