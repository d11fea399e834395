package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;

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

public class TreeSavePanel extends e {
    private final l bgSprite;
    private final Context context;
    private SoundToggle grandpaOpinion;
    private String grandpaReply;
    private final c font;
    private PanelMode mode;
    private final l overlaySprite;
    private final n.a playerIcon;
    private final Random random;
    private String speechText;
    private float textOffsetX;
    private float textY;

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
        this.bgSprite.a(Game.colorDark);
        this.overlaySprite = assets.createSprite(1008);
        this.overlaySprite.e(680.0f / this.bgSprite.d(), 139.0f / this.bgSprite.e());
        this.playerIcon = Game.getInstance().atlas.a("small_ded_icon");
        a(181.0f, 764.0f, this.bgSprite.d(), this.bgSprite.e());
        this.bgSprite.b(j(), k());
        this.overlaySprite.b(j(), k());
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
        a(new a() {
            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                if (TreeSavePanel.this.mode.equals(PanelMode.SAVE)) {
                    SoundPlayer.play("click");
                    context.get(GameHost.class).addPanel(TreeSavePanel.this);
                }
            }
        });
        setMode(PanelMode.SAVE);
    }

    // While saving, switches to the grandpa's opinion in 4 of 9 cases
    public void rollMode() {
        PanelMode panelMode;
        if (this.mode.equals(PanelMode.SAVE)) {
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
    protected void a(e parent) {
        float textY2;
        super.a(parent);
        if (parent != null) {
            textY2 = 691.0f;
        } else {
            textY2 = 765.0f;
        }
        this.context.get(SpeechBubble.class).setTextY(textY2);
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.bgSprite.a(batch);
        this.overlaySprite.a(batch);
        this.font.e().a(0.6f);
        this.font.a(r());
        this.font.a(batch, this.speechText, j() + this.textOffsetX, k() + (m() / 2.0f) + ((this.font.e().a().e * 0.6f) / 2.0f), this.textY, 1, false);
        this.font.a(com.badlogic.gdx.graphics.b.c);
        this.font.e().a(1.0f);
        if (this.mode.equals(PanelMode.PLAYER)) {
            batch.a(this.playerIcon, j() + 599.0f, k() + 36.0f);
        }
        super.a(batch, parentAlpha);
    }

    public void saveTo(final File file) {
        final com.badlogic.gdx.graphics.k pixmap = TreeRenderer.renderTree(f().f(), this.context.get(LevelList.class).currentItem());
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.badlogic.gdx.graphics.l.b pixmapIO = new com.badlogic.gdx.graphics.l.b();
                try (FileOutputStream output = new FileOutputStream(file)) {
                    pixmapIO.a(output, pixmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    pixmap.c();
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
                b(this.grandpaOpinion);
                a(Game.colorBright);
                this.textOffsetX = 142.0f;
                this.textY = 453.0f;
                if (g() != null) {
                    this.grandpaReply = speechBubble.getText();
                    break;
                } else {
                    return;
                }
            case SAVE:
                this.textOffsetX = 0.0f;
                this.textY = l();
                this.speechText = "Сохранить в галерею";
                a(Game.colorSoft);
                if (this.grandpaOpinion != null) {
                    this.grandpaOpinion.reset();
                }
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
