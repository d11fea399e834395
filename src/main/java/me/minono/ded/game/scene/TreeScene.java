/*
 * Holds one tree: an inner actor that draws the tree image tinted by the group's colour, plus
 * ToySlot children placed on it. The toys are stored in preferences under 'tree2_' plus the tree
 * id. loadToys reads them once, and saveTree rewrites them from childrenChanged while the scene is
 * unlocked and has at least one toy. Collision triangles parsed from a string let callers test
 * whether a rectangle's corners touch the tree shape.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Triangle;
import me.minono.ded.game.screen.TreeScreen;

import java.util.ArrayList;
import java.util.Random;

public class TreeScene extends Group {

    public final static Vector2[] linePositions = new Vector2[]{
            new Vector2(19, 53),
            new Vector2(72, 50),
            new Vector2(34, 57),
            new Vector2(72, 50),
            new Vector2(72, 50)
    };

    public final static Vector2[] garlandPositions = new Vector2[]{
            new Vector2(61, 35),
            new Vector2(96, 34),
            new Vector2(105, 33),
            new Vector2(96, 34),
            new Vector2(96, 34)
    };

    public final static Vector2[] flagPositions = new Vector2[]{
            new Vector2(11, 41),
            new Vector2(19, 44),
            new Vector2(26, 46),
            new Vector2(35, 45),
            new Vector2(35, 45)
    };

    private final int treeId;
    private final TreeDrawer drawer;
    private final TextureAtlas.AtlasRegion treeRegion;
    private final ArrayList<Triangle> collisionTriangles;
    private final ShapeRenderer shapeRenderer;
    private final Random random;
    /**
     * loaded makes loadToys run at most once; locked suppresses the save-on-change hook in
     * childrenChanged.
     */
    private boolean loaded, locked;
    private final Context game;

    public TreeScene(int treeId, Context game) {
        this.game = game;
        this.treeId = treeId;
        treeRegion = Game.getInstance().atlas.findRegion("tree", treeId);
        collisionTriangles = new ArrayList<Triangle>();
        // Starts at x 1080; centerTree jumps and moveTreeIn slides to 540 minus half the tree
        // width, and both then trigger the one-time toy load.
        setBounds(1080, 986, treeRegion.getRegionWidth(), treeRegion.getRegionHeight());

        shapeRenderer = new ShapeRenderer();
        drawer = new TreeDrawer();
        // The drawer is the first child, so a child count of 1 means the tree has no toys; several
        // methods rely on this.
        addActor(drawer);

        random = new Random();
    }

    private boolean isInsideTriangle(Triangle triangle, float bx, float by) {
        // Uses cross products to find which side of each edge the point lies on. The group offsets
        // cancel inside each difference, so the point is effectively tested in local coordinates.
        // For triangle (0,0),(10,0),(0,10) and point (2,2), s1=20, s2=60 and s3=20 all share a
        // sign, so the point is inside; a zero means on an edge, which also counts.
        float s1 = (triangle.a.x + getX() - bx) * (triangle.b.y + getY() - (triangle.a.y + getY())) - (triangle.b.x + getX() - (triangle.a.x + getX())) * (triangle.a.y + getY() - by);
        float s2 = (triangle.b.x + getX() - bx) * (triangle.c.y + getY() - (triangle.b.y + getY())) - (triangle.c.x + getX() - (triangle.b.x + getX())) * (triangle.b.y + getY() - by);
        float s3 = (triangle.c.x + getX() - bx) * (triangle.a.y + getY() - (triangle.c.y + getY())) - (triangle.a.x + getX() - (triangle.c.x + getX())) * (triangle.c.y + getY() - by);
        return s1 >= 0 && s2 >= 0 && s3 >= 0 || s1 <= 0 && s2 <= 0 && s3 <= 0;
    }

    public void saveTree() {
        SnapshotArray<Actor> children = getChildren();

        StringBuilder treeStringBuilder = new StringBuilder();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i) instanceof ToySlot) {
                ToySlot slot = (ToySlot) children.get(i);
                int type = slot.getType();

                // The mode is encoded into the stored type value
                if (slot.getMode().equals(ToySlot.Mode.BUY)) {
                    type += 25;
                    type *= 1500;
                }

                if (slot.getMode().equals(ToySlot.Mode.LEVEL)) {
                    type += 35;
                    type *= 1550;
                }

                // Each toy becomes 'type,x,y', using the slot's position relative to the tree, and
                // entries are joined with ';'.
                treeStringBuilder.append(type).append(',').append(slot.getX()).append(',').append(slot.getY());
                if (i < children.size - 1) treeStringBuilder.append(';');
            }
        }

        Game.getInstance().preferences.putString("tree2_" + treeId, treeStringBuilder.toString());
    }

    public void centerTree() {
        setX((float) (540 - treeRegion.getRegionWidth() / 2));
        setColor(Color.WHITE);

        loadToys(game);
    }

    public void dropRandomToy() {
        int count = getChildren().size;
        int index = random.nextInt(count);

        Actor child = getChildren().get(index);
        if (child instanceof ToySlot) {
            ToySlot slot = (ToySlot) child;
            if (slot.isStandard())
                slot.remove();
            else
                slot.fall();
        } else if (count > 1) {
            dropRandomToy();
        }
    }

    public void clearSavedTree() {
        int count = getChildren().size;
        if (count == 1)
            Game.getInstance().preferences.putString("tree2_" + treeId, "");
    }

    public void moveTreeIn() {
        setVisible(true);
        addAction(Actions.moveTo(540 - treeRegion.getRegionWidth() / 2, getY(), 0.3f));

        loadToys(game);
    }

    public void onTreeFinished() {
        TreeScreen screen = game.getScreen(TreeScreen.class);

        int toysCount = getChildren().size;
        // More than the drawer means at least one toy, so the gift prompt is shown and the layout
        // saved; an empty tree hides the prompt without saving.
        if (toysCount > 1) {
            screen.showGiftPrompt();
            saveTree();
        }
        else screen.hideGiftPrompt();
    }

    public int getTreeId() {
        return treeId;
    }

    public TreeDrawer getDrawer() {
        return drawer;
    }

    public ToySlot findToy(int type, ToySlot.Mode mode) {
        for (Actor child : getChildren()) {
            if (child instanceof ToySlot) {
                ToySlot slot = (ToySlot) child;
                if (slot.getType() == type && slot.getMode().equals(mode)) return slot;
            }
        }

        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    class TreeDrawer extends Actor {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Tints with the scene colour, which centerTree resets to white, then restores white
            // so later batch draws are untinted.
            batch.setColor(TreeScene.this.getColor());
            batch.draw(treeRegion, 0, 0);
            batch.setColor(Color.WHITE);
        }
    }

    /**
     * Expects 'x,y:x,y:x,y' for each triangle, with triangles separated by ';'. Each call appends
     * to the existing list, and malformed numbers throw from Float.valueOf.
     */
    public void loadTriangles(String triangles) {
        String[] triangles_strs = triangles.split(";");
        for (String str : triangles_strs) {
            String[] vars = str.split(":");
            String[] v1 = vars[0].split(",");
            String[] v2 = vars[1].split(",");
            String[] v3 = vars[2].split(",");
            Triangle tri = new Triangle(
                    new Vector2(Float.valueOf(v1[0]), Float.valueOf(v1[1])),
                    new Vector2(Float.valueOf(v2[0]), Float.valueOf(v2[1])),
                    new Vector2(Float.valueOf(v3[0]), Float.valueOf(v3[1]))
            );
            collisionTriangles.add(tri);
        }
    }

    public void loadToys(Context game) {
        if (!loaded) {
            // Preferences.getString returns an empty string for an absent key, so a tree that was
            // never saved loads no toys.
            String loadedStr = Game.getInstance().preferences.getString("tree2_" + treeId);
            if (!loadedStr.equals("")) {
                String[] toys_str = loadedStr.split(";");
                boolean wasLocked = locked;
                locked = true; // adding a toy saves the tree before the toy is given its place
                for (int i = 0; i < toys_str.length; i++) {
                    String[] t = toys_str[i].split(",");
                    int type = Integer.valueOf(t[0]);
                    float x = Float.valueOf(t[1]);
                    float y = Float.valueOf(t[2]);

                    ToySlot slot;
                    // Reverses saveTree's scheme by divisibility: 42000 divides by 1500, giving
                    // BUY type 42000/1500-25 = 3; 58900 does not, but it divides by 1550, giving
                    // LEVEL type 3. Zero is excluded, so type 0 stays NORMAL.
                    if (type % 1500 == 0 && type != 0) slot = new ToySlot(game, 0, (type / 1500) - 25, ToySlot.Mode.BUY);
                    else if (type % 1550 == 0 && type != 0) slot = new ToySlot(game, 0, (type / 1550) - 35, ToySlot.Mode.LEVEL);
                    else slot = new ToySlot(game, 0, type, ToySlot.Mode.NORMAL);
                    slot.setPlaced(true);

                    addActor(slot);
                    slot.setPosition(x, y);
                }
                // Restores the caller's lock state rather than clearing it, so an outer lock
                // survives the load.
                locked = wasLocked;
            }

            loaded = true;
        }
    }

    public boolean overlapsTriangle(float x, float y, float width, float height) {
        float width1 = x + width;
        float height1 = y + height;
        for (Triangle tri : collisionTriangles) {
            boolean x0y0 = isInsideTriangle(tri, x, y);
            boolean x1y0 = isInsideTriangle(tri, width1, y);
            boolean x1y1 = isInsideTriangle(tri, width1, height1);
            boolean x0y1 = isInsideTriangle(tri, x, height1);

            // Only the four corners are tested, so true means some corner lies in some triangle;
            // with no triangles loaded, the result is false.
            if (x0y0 || x1y0 || x1y1 || x0y1) return true;
        }

        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void clear() {
        super.clear();

        // Re-adds the drawer after clearing, so the tree image stays and the one-child-means-empty
        // rule still holds.
        addActor(drawer);
    }

    @Override
    protected void childrenChanged() {
        // Every add or removal of a child runs onTreeFinished, which may save; locked skips this
        // during bulk changes such as loadToys.
        if (locked) return;

        onTreeFinished();
    }

}
