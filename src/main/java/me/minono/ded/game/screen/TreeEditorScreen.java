package me.minono.ded.game.screen;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.math.k;

import java.util.ArrayList;

import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Triangle;

/**
 * Отладочный экран для разметки
 * треугольников на текстуре ёлки
 */
public class TreeEditorScreen extends GameScreen {

    /**
     * Конструктор
     *
     * @param screenManager -- {@link Context}
     */
    public TreeEditorScreen(Context screenManager) {
        super(new com.badlogic.gdx.utils.c.c(1920, 1080), screenManager);
        TreeEditorActor actor = new TreeEditorActor();
        addActor(actor);
        getStage().d(actor);
    }

    // ---- nested classes ---- //

    class TreeEditorActor extends b_2 {
        private final m treeTexture;
        private final ArrayList<k> clickPoints;
        private final r shapeRenderer;
        private ArrayList<Triangle> triangles;

        public TreeEditorActor() {
            treeTexture = new m("tree_4.png");
            a(960 - treeTexture.a()/2,
                    540 - treeTexture.b()/2,
                    treeTexture.a(),
                    treeTexture.b());
            clickPoints = new ArrayList<>();
            shapeRenderer = new r();
            b(true);
            triangles = new ArrayList<>();
            a(new com.badlogic.gdx.f.a.g() {
                /** Обработчик нажатия:
                 * добавляет точку и строит
                 * треугольник с двумя
                 * ближайшими точками.
                 */
                @Override
                public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                    clickPoints.add(new k(x, y));
                    if (clickPoints.size() >= 3) {
                        int last = clickPoints.size() - 1;
                        k first = clickPoints.get(last);
                        k second = clickPoints.get(last - 1);
                        k third = clickPoints.get(last - 2);
                        int numClosest = last - 1;
                        // ---- find closest ---- //
                        float closest = Float.MAX_VALUE;
                        for (int i = 0; i < clickPoints.size(); i++) {
                            if (i != last) {
                                float dist = first.c(clickPoints.get(i));
                                if (dist < closest) {
                                    closest = dist;
                                    second = clickPoints.get(i);
                                    numClosest = i;
                                }
                            }
                        }
                        // ---- find second closest ---- //
                        float toSecond = Float.MAX_VALUE;
                        for (int i = 0; i < clickPoints.size(); i++) {
                            if (i != last && i != numClosest) {
                                float dist = first.c(clickPoints.get(i));
                                if (dist < toSecond) {
                                    toSecond = dist;
                                    third = clickPoints.get(i);
                                }
                            }
                        }
                        // ---- add_triangle ---- //
                        triangles.add(new Triangle(first, second, third));
                    }
                    return true;
                }
                /** Обработчик клавиш:
                 * вывод треугольников, отмена
                 * и сдвиг последней точки.
                 */
                @Override
                public boolean b(com.badlogic.gdx.f.a.f event, int keycode) {
                    StringBuilder builder = new StringBuilder();
                    if (keycode == 66 && triangles.size() > 0) {
                        // ---- print triangles (Enter) ---- //
                        for (Triangle t : triangles) {
                            builder.append(t.a.x);
                            builder.append(',');
                            builder.append(t.a.y);
                            builder.append(':');
                            builder.append(t.b.x);
                            builder.append(',');
                            builder.append(t.b.y);
                            builder.append(':');
                            builder.append(t.c.x);
                            builder.append(',');
                            builder.append(t.c.y);
                            builder.append(';');
                        }
                        builder.deleteCharAt(builder.length() - 1);
                        System.out.println(builder.toString());
                    }
                    // ---- undo (D) ---- //
                    if (keycode == 32 && clickPoints.size() > 0) {
                        clickPoints.remove(clickPoints.size() - 1);
                        if (triangles.size() > 0) {
                            triangles.remove(triangles.size() - 1);
                        }
                    }
                    // ---- move up (arrow up) ---- //
                    if (keycode == 19 && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).b(0, 2);
                    }
                    // ---- move down (arrow down) ---- //
                    if (keycode == 20 && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).b(0, -2);
                    }
                    // ---- move right (arrow right) ---- //
                    if (keycode == 22 && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).b(2, 0);
                    }
                    // ---- move left (arrow left) ---- //
                    if (keycode == 21 && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).b(-2, 0);
                    }
                    return true;
                }
            });
        }

        /** Метод отрисовки */
        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b batch,
                         float parentAlpha) {
            batch.a(treeTexture, j(), k());
            batch.b();
            // ---- draw points ---- //
            shapeRenderer.a(r.a.Filled);
            shapeRenderer.a(batch.g());
            shapeRenderer.a(com.badlogic.gdx.graphics.b.z);
            for (k k : clickPoints) {
                shapeRenderer.a(k.x + j(),
                        k.y + k(), 4, 4);
            }
            shapeRenderer.d();
            // ---- draw triangles ---- //
            shapeRenderer.a(r.a.Line);
            for (Triangle triangle : triangles) {
                shapeRenderer.a(
                        triangle.a.x + j(),
                        triangle.a.y + k(),
                        triangle.b.x + j(),
                        triangle.b.y + k(),
                        triangle.c.x + j(),
                        triangle.c.y + k());
            }

            shapeRenderer.d();
            batch.a();
        }
    }
}
