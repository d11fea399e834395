/*
 * A panel group that either offers to save the current tree (SAVE) or points to grandpa's opinion
 * with a child toggle and a small icon (PLAYER). setMode swaps the label, colour and text box, and
 * works with the shared SpeechBubble. Entering PLAYER while attached stores the bubble's text and
 * shows a prompt, and going back to SAVE restores the stored text. rollMode picks the mode at
 * random, and setParent moves the bubble's text line depending on whether the panel is attached.
 * saveTo renders the tree and then writes it as a PNG on a separate thread.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TreeRenderer;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.screen.TreeScreen;

public class TreeSavePanel extends Group {
    private final Sprite bgSprite;
    private final Context context;
    /**
     * Created the first time PLAYER mode is entered and reused after that.
     */
    private SoundToggle grandpaOpinion;
    /**
     * Holds the bubble text saved on entering PLAYER while attached. It must not be null, because
     * setMode(SAVE) calls equals on it; that is why it starts empty.
     */
    private String grandpaReply;
    private final BitmapFont font;
    private PanelMode mode;
    private final Sprite overlaySprite;
    private final TextureAtlas.AtlasRegion playerIcon;
    private final Random random;
    private String speechText;
    private float textOffsetX;
    private float textWidth;

    enum PanelMode {
        SAVE,
        PLAYER
    }

    public TreeSavePanel(final Context context) {
        this.context = context;
        this.grandpaReply = "";
        Assets assets = context.get(Assets.class);
        this.mode = PanelMode.SAVE;
        this.random = new Random();
        this.bgSprite = assets.createSprite(1008);
        this.bgSprite.setColor(Game.colorOffWhite);
        this.overlaySprite = assets.createSprite(1008);
        this.overlaySprite.setScale(680.0f / this.bgSprite.getWidth(), 139.0f / this.bgSprite.getHeight());
        this.playerIcon = Game.getInstance().atlas.findRegion("small_ded_icon");
        setBounds(181.0f, 764.0f, this.bgSprite.getWidth(), this.bgSprite.getHeight());
        this.bgSprite.setPosition(getX(), getY());
        this.overlaySprite.setPosition(getX(), getY());
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taps do nothing in PLAYER mode. In SAVE mode the panel passes itself to
                // GameHost.addPanel.
                if (TreeSavePanel.this.mode.equals(PanelMode.SAVE)) {
                    SoundPlayer.play("click");
                    context.get(GameHost.class).addPanel(TreeSavePanel.this);
                }
            }
        });
        // grandpaReply is still empty here, so SAVE only sets the label and colour and leaves the
        // bubble alone.
        setMode(PanelMode.SAVE);
    }

    // While saving, switches to the grandpa's opinion in 4 of 9 cases
    public void rollMode() {
        PanelMode panelMode;
        if (this.mode.equals(PanelMode.SAVE)) {
            // nextInt(9) returns 0 to 8. A roll of 6 keeps SAVE but still calls setMode(SAVE),
            // which restores any stored reply to the bubble.
            int result = this.random.nextInt(9);
            if (result == 0 || result == 1 || result == 2 || result == 3) {
                panelMode = PanelMode.PLAYER;
            } else {
                panelMode = PanelMode.SAVE;
            }
            setMode(panelMode);
        }
    }

    @Override
    protected void setParent(Group parent) {
        float textY2;
        super.setParent(parent);
        // The bubble's text line is at 691 while the panel is attached and at 765 once it is
        // removed.
        if (parent != null) {
            textY2 = 691.0f;
        } else {
            textY2 = 765.0f;
        }
        this.context.get(SpeechBubble.class).setTextY(textY2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.bgSprite.draw(batch);
        this.overlaySprite.draw(batch);
        this.font.getData().setScale(0.6f);
        this.font.setColor(getColor());
        // Raising the text top half a scaled glyph above the middle centres the line: with height
        // 140 and glyph 50 the top lands at y + 70 + 15 = y + 85.
        this.font.draw(batch, this.speechText, getX() + this.textOffsetX, getY() + (getHeight() / 2.0f) + ((this.font.getData().getFirstGlyph().height * 0.6f) / 2.0f), this.textWidth, 1, false);
        this.font.setColor(Color.WHITE);
        this.font.getData().setScale(1.0f);
        if (this.mode.equals(PanelMode.PLAYER)) {
            batch.draw(this.playerIcon, getX() + 599.0f, getY() + 36.0f);
        }
        // Children such as the opinion toggle are drawn after the label and icon, so they appear
        // on top.
        super.draw(batch, parentAlpha);
    }

    public void saveTo(final File file) {
        // Rendering needs the stage's batch, so it runs on the caller's thread. Only PNG encoding
        // and file writing go to the new thread.
        final Pixmap pixmap = TreeRenderer.renderTree(getStage().getBatch(), this.context.get(LevelList.class).currentItem());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PixmapIO.PNG pixmapIO = new PixmapIO.PNG();
                try (FileOutputStream output = new FileOutputStream(file)) {
                    pixmapIO.write(output, pixmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // This runs after both success and failure, so the pixmap is always disposed.
                    // After an IOException, the early return skips the message and the TreeScreen
                    // refresh.
                    pixmap.dispose();
                }
                TreeSavePanel.this.context.get(GameHost.class).showMessage("Сохранено в: " + file.getAbsolutePath());
                TreeSavePanel.this.context.getScreen(TreeScreen.class).refresh();
            }
        }).start();
    }

    public void setSpeechText(String text) {
        this.speechText = text;
    }

    public void setMode(PanelMode m) {
        String text;
        this.mode = m;
        SpeechBubble speechBubble = this.context.get(SpeechBubble.class);
        switch (m) {
            case PLAYER:
                if (this.grandpaOpinion == null) {
                    this.grandpaOpinion = new SoundToggle(this.context.get(Assets.class));
                }
                this.speechText = "Мнение деда";
                text = "Послушай, что думает дед о твоей ёлочке.";
                addActor(this.grandpaOpinion);
                setColor(Game.colorBlue);
                this.textOffsetX = 142.0f;
                this.textWidth = 453.0f;
                // If detached, the label, colour and child are set, but the bubble is neither read
                // nor changed. If attached, the bubble's current text is saved in grandpaReply
                // before the prompt replaces it.
                if (getParent() != null) {
                    this.grandpaReply = speechBubble.getText();
                    break;
                } else {
                    return;
                }
            case SAVE:
                this.textOffsetX = 0.0f;
                this.textWidth = getWidth();
                this.speechText = "Сохранить в галерею";
                setColor(Game.colorDarkGrey);
                if (this.grandpaOpinion != null) {
                    this.grandpaOpinion.reset();
                }
                // With no stored reply the bubble is left as it is. grandpaReply isn't cleared
                // after it is restored, so later SAVE calls put the same text back.
                if (!this.grandpaReply.equals("")) {
                    text = this.grandpaReply;
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        speechBubble.setText(text);
    }
}
