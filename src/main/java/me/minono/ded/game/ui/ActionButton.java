/*
 * Draws one button whose caption, text colour, text box and tap behaviour all follow the current
 * ActionType. setAction sets the look, and the touch listener switches on the same field to exit
 * the app, open a web address, clear the current tree, or go to the dress-up screen. The
 * background sprite is placed once and follows the actor only through moveBy, while the icon and
 * caption are placed from getX/getY at each draw. The font is a shared asset, so draw puts its
 * scale and colour back after use.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.screen.DressUpScreen;

public class ActionButton extends Actor {
    private ActionType action;
    private final Sprite background;
    private String caption;
    private final BitmapFont font;
    private final TextureAtlas.AtlasRegion icon;
    private float textOffsetX;
    private float textWidth;

    public enum ActionType {
        INST,
        EXIT,
        CLOSE_TREE,
        TO_TREE_SCREEN
    }

    public ActionButton(final Context context) {
        // This runs before setBounds, while getWidth() is still 0. INST is unaffected because it
        // uses a fixed 450 text width, but the other types read getWidth() and need the bounds set
        // first.
        setAction(ActionType.INST);
        this.background = context.get(Assets.class).createSprite(1004);
        this.background.setColor(Game.colorOffWhite);
        this.icon = Game.getInstance().atlas.findRegion("icon_inst");
        setBounds(197.0f, 180.0f, this.background.getWidth(), this.background.getHeight());
        this.background.setOrigin(0.0f, 0.0f);
        // The origin is the lower-left corner, so the background shrinks to 95% width from the
        // right and stays aligned with the actor's left edge. The actor bounds keep the unscaled
        // width.
        this.background.setScale(0.95f, 1.0f);
        this.background.setPosition(getX(), getY());
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        setColor(Game.colorDarkGrey);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                switch (ActionButton.this.action) {
                    case EXIT:
                        Gdx.app.exit();
                        return;
                    case INST:
                        Gdx.net.openURI("https://www.instagram.com/example_studio/");
                        return;
                    case CLOSE_TREE:
                        // The tree reference is held before the screen changes, so its id can
                        // still be read afterwards to build the preference key, which is then set
                        // to an empty string.
                        TreeScene tree = context.get(LevelList.class).currentItem();
                        tree.clear();
                        context.setScreen(DressUpScreen.class);
                        Game.getInstance().preferences.putString("tree2_" + tree.getTreeId(), "");
                        return;
                    case TO_TREE_SCREEN:
                        context.setScreen(DressUpScreen.class);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.background.draw(batch);
        if (this.action.equals(ActionType.INST)) {
            batch.draw(this.icon, getX() + 53.0f, getY() + 46.0f);
        }
        // getScaleX() below returns this 0.6. The text top is raised half a scaled glyph above the
        // actor's middle: with a glyph height of 40 it sits 12 above centre, which centres a line
        // of that height.
        this.font.getData().setScale(0.6f);
        this.font.setColor(getColor());
        this.font.draw(batch, this.caption, getX() + this.textOffsetX, getY() + (getHeight() / 2.0f) + ((this.font.getData().getFirstGlyph().height * this.font.getScaleX()) / 2.0f), this.textWidth, 1, false);
        this.font.setColor(Color.WHITE);
        this.font.getData().setScale(1.0f);
    }

    public void setAction(ActionType action) {
        String str;
        this.action = action;
        switch (action) {
            case EXIT:
                setColor(Game.colorGrey);
                // For these types the text box spans the whole button. INST instead shifts it 181
                // right and narrows it to 450 to clear the icon drawn at x+53.
                this.textWidth = getWidth();
                this.textOffsetX = 0.0f;
                str = "Мне ваша ёлочка...";
                break;
            case INST:
                setColor(Game.colorDarkGrey);
                this.textWidth = 450.0f;
                this.textOffsetX = 181.0f;
                str = "Подпишись на нас";
                break;
            case CLOSE_TREE:
                setColor(Game.colorGrey);
                this.textWidth = getWidth();
                this.textOffsetX = 0.0f;
                str = "Очистить";
                break;
            case TO_TREE_SCREEN:
                setColor(Game.colorDarkGrey);
                this.textWidth = getWidth();
                this.textOffsetX = 0.0f;
                str = "К выбору ёлочек";
                break;
            default:
                return;
        }
        this.caption = str;
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        this.background.translate(x, y);
    }
}
