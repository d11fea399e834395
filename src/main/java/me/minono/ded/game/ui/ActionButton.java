package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.screen.DressUpScreen;

public class ActionButton extends b_2 {
    private ActionType action;
    private final l background;
    private String caption;
    private final c font;
    private final n.a icon;
    private float textOffsetX;
    private float textX;

    public enum ActionType {
        INST,
        EXIT,
        CLOSE_TREE,
        TO_TREE_SCREEN
    }

    public ActionButton(final Context context) {
        setAction(ActionType.INST);
        this.background = context.get(Assets.class).createSprite(1004);
        this.background.a(Game.colorDark);
        this.icon = Game.getInstance().atlas.a("icon_inst");
        a(197.0f, 180.0f, this.background.d(), this.background.e());
        this.background.d(0.0f, 0.0f);
        this.background.e(0.95f, 1.0f);
        this.background.b(j(), k());
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
        a(Game.colorSoft);
        a(new a() {
            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                switch (ActionButton.this.action) {
                    case EXIT:
                        f_2.a.d();
                        return;
                    case INST:
                        f_2.f.a("https://www.instagram.com/example_studio/");
                        return;
                    case CLOSE_TREE:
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
    public void a(b batch, float parentAlpha) {
        this.background.a(batch);
        if (this.action.equals(ActionType.INST)) {
            batch.a(this.icon, j() + 53.0f, k() + 46.0f);
        }
        this.font.e().a(0.6f);
        this.font.a(r());
        this.font.a(batch, this.caption, j() + this.textOffsetX, k() + (m() / 2.0f) + ((this.font.e().a().e * this.font.a()) / 2.0f), this.textX, 1, false);
        this.font.a(com.badlogic.gdx.graphics.b.c);
        this.font.e().a(1.0f);
    }

    public void setAction(ActionType action) {
        String str;
        this.action = action;
        switch (action) {
            case EXIT:
                a(Game.colorDeep);
                this.textX = l();
                this.textOffsetX = 0.0f;
                str = "Мне ваша ёлочка...";
                break;
            case INST:
                a(Game.colorSoft);
                this.textX = 450.0f;
                this.textOffsetX = 181.0f;
                str = "Подпишись на нас";
                break;
            case CLOSE_TREE:
                a(Game.colorDeep);
                this.textX = l();
                this.textOffsetX = 0.0f;
                str = "Очистить";
                break;
            case TO_TREE_SCREEN:
                a(Game.colorSoft);
                this.textX = l();
                this.textOffsetX = 0.0f;
                str = "К выбору ёлочек";
                break;
            default:
                return;
        }
        this.caption = str;
    }

    @Override
    public void b(float x, float y) {
        super.b(x, y);
        this.background.c(x, y);
    }
}
