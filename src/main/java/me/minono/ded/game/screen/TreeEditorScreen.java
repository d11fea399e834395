/*
 * Debug tool for marking triangles on a tree texture. Each click adds a point in the actor's local
 * coordinates. From the third point on, each new point forms a triangle with its two nearest
 * earlier points. Keys print all triangles (Enter), undo the last point and its triangle (D), or
 * nudge the last point by 2 units (arrows). `draw` ends the stage's batch, renders points and
 * triangle outlines with a ShapeRenderer in stage coordinates, then restarts the batch.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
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
     * @param context -- {@link Context}
     */
    public TreeEditorScreen(Context context) {
        // A landscape 1920×1080 fit viewport, unlike the portrait game screens.
        super(new FitViewport(1920, 1080), context);
        TreeEditorActor actor = new TreeEditorActor();
        addActor(actor);
        // Keyboard focus is needed, or `keyUp` events would not reach the actor's listener.
        getStage().setKeyboardFocus(actor);
    }

    // ---- nested classes ---- //

    class TreeEditorActor extends Actor {
        private final Texture treeTexture;
        private final ArrayList<Vector2> clickPoints;
        private final ShapeRenderer shapeRenderer;
        private ArrayList<Triangle> triangles;

        public TreeEditorActor() {
            treeTexture = new Texture("tree_4.png");
            // Centres the texture on (960, 540) using integer division: an 801-wide texture gives
            // x = 960 − 400 = 560.
            setBounds(960 - treeTexture.getWidth()/2,
                    540 - treeTexture.getHeight()/2,
                    treeTexture.getWidth(),
                    treeTexture.getHeight());
            // Points are stored in actor-local coordinates, as the listener receives them; `draw`
            // adds the actor position to show them.
            clickPoints = new ArrayList<>();
            shapeRenderer = new ShapeRenderer();
            // Draws the actor's debug bounds around the texture.
            setDebug(true);
            triangles = new ArrayList<>();
            addListener(new InputListener() {
                /** Обработчик нажатия:
                 * добавляет точку и строит
                 * треугольник с двумя
                 * ближайшими точками.
                 */
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    clickPoints.add(new Vector2(x, y));
                    // The first two clicks only store points. Each later click adds one triangle,
                    // so the number of triangles stays at points − 2 (never below 0), and undo
                    // relies on this.
                    if (clickPoints.size() >= 3) {
                        int last = clickPoints.size() - 1;
                        // `first` is the new point. `second` and `third` default to the two
                        // previous points but are replaced by the search below.
                        Vector2 first = clickPoints.get(last);
                        Vector2 second = clickPoints.get(last - 1);
                        Vector2 third = clickPoints.get(last - 2);
                        int numClosest = last - 1;
                        // ---- find closest ---- //
                        float closest = Float.MAX_VALUE;
                        // Nearest other point by distance. Example: with (0,0), (10,0) and the new
                        // (1,1), the distances are 1.41 and 9.06, so `second` = (0,0) at index 0.
                        for (int i = 0; i < clickPoints.size(); i++) {
                            if (i != last) {
                                float dist = first.dst(clickPoints.get(i));
                                if (dist < closest) {
                                    closest = dist;
                                    second = clickPoints.get(i);
                                    numClosest = i;
                                }
                            }
                        }
                        // ---- find second closest ---- //
                        float toSecond = Float.MAX_VALUE;
                        // Second nearest, skipping the new point and the index already chosen. In
                        // the example, only (10,0) is left, giving the triangle (1,1), (0,0),
                        // (10,0). A click on an existing point has distance 0 and produces a flat
                        // triangle.
                        for (int i = 0; i < clickPoints.size(); i++) {
                            if (i != last && i != numClosest) {
                                float dist = first.dst(clickPoints.get(i));
                                if (dist < toSecond) {
                                    toSecond = dist;
                                    third = clickPoints.get(i);
                                }
                            }
                        }
                        // ---- add_triangle ---- //
                        triangles.add(new Triangle(first, second, third));
                    }
                    // Returning true keeps this listener receiving the rest of the touch.
                    return true;
                }
                /** Обработчик клавиш:
                 * вывод треугольников, отмена
                 * и сдвиг последней точки.
                 */
                @Override
                public boolean keyUp(InputEvent event, int keycode) {
                    StringBuilder builder = new StringBuilder();
                    // Output format is "ax,ay:bx,by:cx,cy" per triangle, separated by ';'. The
                    // size check makes sure the builder is non-empty before its trailing ';' is
                    // deleted.
                    if (keycode == Keys.ENTER && triangles.size() > 0) {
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
                    if (keycode == Keys.D && clickPoints.size() > 0) {
                        // Removes the newest point and the newest triangle together, which keeps
                        // triangles = points − 2 whenever there are at least two points.
                        clickPoints.remove(clickPoints.size() - 1);
                        if (triangles.size() > 0) {
                            triangles.remove(triangles.size() - 1);
                        }
                    }
                    // ---- move up (arrow up) ---- //
                    if (keycode == Keys.UP && clickPoints.size() > 0) {
                        // The arrow keys shift only the newest point, by 2 units in the key's
                        // direction; triangles are not rebuilt here.
                        clickPoints.get(clickPoints.size() - 1).add(0, 2);
                    }
                    // ---- move down (arrow down) ---- //
                    if (keycode == Keys.DOWN && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).add(0, -2);
                    }
                    // ---- move right (arrow right) ---- //
                    if (keycode == Keys.RIGHT && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).add(2, 0);
                    }
                    // ---- move left (arrow left) ---- //
                    if (keycode == Keys.LEFT && clickPoints.size() > 0) {
                        clickPoints.get(clickPoints.size() - 1).add(-2, 0);
                    }
                    return true;
                }
            });
        }

        /** Метод отрисовки */
        @Override
        public void draw(Batch batch,
                         float parentAlpha) {
            batch.draw(treeTexture, getX(), getY());
            // The stage's batch is ended so the ShapeRenderer can draw; the `batch.begin()` at the
            // end restores the state the stage expects for the next actor.
            batch.end();
            // ---- draw points ---- //
            shapeRenderer.begin(ShapeType.Filled);
            // Uses the batch's projection so the shapes line up with the texture in stage
            // coordinates.
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.setColor(Color.RED);
            for (Vector2 point : clickPoints) {
                // Each point is shown as a 4×4 red square, offset by the actor position to convert
                // local coordinates to stage coordinates.
                shapeRenderer.rect(point.x + getX(),
                        point.y + getY(), 4, 4);
            }
            shapeRenderer.end();
            // ---- draw triangles ---- //
            shapeRenderer.begin(ShapeType.Line);
            // Triangle outlines use the same local-to-stage offset as the points.
            for (Triangle triangle : triangles) {
                shapeRenderer.triangle(
                        triangle.a.x + getX(),
                        triangle.a.y + getY(),
                        triangle.b.x + getX(),
                        triangle.b.y + getY(),
                        triangle.c.x + getX(),
                        triangle.c.y + getY());
            }

            shapeRenderer.end();
            batch.begin();
        }
    }
}
