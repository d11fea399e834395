package me.minono.ded.game.screen;

import com.badlogic.gdx.a.a.p;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;

import me.minono.engine.core.GameScreen;
import me.minono.ded.game.GameContext;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Canvas2D;
import me.minono.ded.game.core.Game;

/**
 * Экран-заглушка
 *
 * @see {@link SplashActor}
 * @see {@link GameContext}
 */
public class SplashScreen extends GameScreen {

    /** Слой отрисовки декораций */
    private Assets decorLayer;

    /**
     * Конструктор
     *
     * @param game -- {@link GameContext}
     */
    public SplashScreen(GameContext game) {
        super(new com.badlogic.gdx.utils.c.c(1080f, 1920f), game);
        setBackgroundColor(com.badlogic.gdx.graphics.b.c);
        addActor(new SplashActor(game));
        loadAssets();
    }

    /** Загрузка ресурсов игры */
    private void loadAssets() {
        // AssetManager - загрузчик и менеджер ресурсов игры
        Game.getInstance().assetManager = new com.badlogic.gdx.a.e();
        new p.b().genMipMaps = true;
        com.badlogic.gdx.a.a.c.a fontParams = new com.badlogic.gdx.a.a.c.a();
        fontParams.genMipMaps = true;
        fontParams.magFilter = m.a.Linear;
        fontParams.minFilter = m.a.Linear;
        Game.getInstance().assetManager.a(
                "fonts/font_medium.fnt",
                com.badlogic.gdx.graphics.g2d.c.class,
                fontParams);
        Game.getInstance().assetManager.a(
                "fonts/font_light.fnt",
                com.badlogic.gdx.graphics.g2d.c.class,
                fontParams);
        Game.getInstance().assetManager.a(
                "fonts/caveat.fnt",
                com.badlogic.gdx.graphics.g2d.c.class,
                fontParams);

        Game.getInstance().assetManager.b("atlas.a", n.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/click.ogg", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/click_up.ogg", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/close.mp3", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/tree_place.ogg", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/snow_ball_1.ogg", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/snow_ball_2.ogg", com.badlogic.gdx.b.b.class);
        Game.getInstance().assetManager.b(
                "sfx/menu/fall.ogg", com.badlogic.gdx.b.b.class);
        buildDecorations();
    }

    /** Строит набор декораций */
    private void buildDecorations() {
        decorLayer = new Assets();
        getContext().add(decorLayer);
        final Canvas2D canvas = new Canvas2D();
        decorLayer.setColumns(2);
        decorLayer.setRows(2);
        decorLayer.setHook(new Assets.Hook() {
            @Override
            public void begin() {
                f_2.g.glDepthMask(false);
                // GL_BLEND; GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                f_2.g.glEnable(3042);
                f_2.g.glBlendFunc(770,
                        771);
            }

            @Override
            public void end() {
                canvas.flush();
                f_2.g.glDepthMask(true);
            }
        });
        // Подключаем атлас текстур
        canvas.setTexture(decorLayer.getAtlas().texture);
        decorLayer.addDecoration(1001, 1080, 152, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setColor(Game.colorDark);
                canvas.drawBanner(
                        x + 152, y, 776, 152, Canvas2D.Anchor.BOTTOM);
                canvas.fillArc(x + 152, y, 152, 90, 90);
                canvas.fillArc(x + 1080 - 152, y, 152, 0, 90);
                canvas.setColor(com.badlogic.gdx.graphics.b.c);
            }
        });
        decorLayer.addDecoration(1007, 596, 282, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setColor(Game.colorDark);
                canvas.drawPanel(x, y, 596, 282);
                canvas.setColor(com.badlogic.gdx.graphics.b.c);
            }
        });
        decorLayer.addDecoration(1003, 782, 208, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        782, 208, 25);
            }
        });
        decorLayer.addDecoration(1002, 998, 119, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setStroke(0);
                canvas.fillRect(x + 119, y, 760, 118);
                canvas.setStroke(1.5f);
                canvas.fillArc(x + 119, y, 119, 90, 90);
                canvas.fillArc(x + 879, y, 119, 0, 90);
            }
        });
        decorLayer.addDecoration(1009, 858, 222, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        858, 222, 25);
            }
        });
        decorLayer.addDecoration(1010, 800, 172, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        798, 172, 25);
            }
        });
        decorLayer.addDecoration(1008, 716, 178, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        716, 178, 87);
            }
        });
        decorLayer.addDecoration(1004, 717, 172, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        717, 172, 25);
            }
        });
        decorLayer.addDecoration(1005, 203, 203, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillCircle(x, y, 101);
            }
        });
        decorLayer.addDecoration(1006, 149, 149, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillCircle(x, y, 74);
            }
        });
        decorLayer.addDecoration(1011, 226, 226, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillCircle(x, y, 113);
            }
        });
        decorLayer.addDecoration(1012, 226, 226, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRing(x, y, 113, 7);
            }
        });
        decorLayer.addDecoration(1013, 226, 65, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        226, 65, 33);
            }
        });
        decorLayer.addDecoration(1014, 36, 36, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        36, 36, 6);
            }
        });
        decorLayer.addDecoration(1015, 892, 258, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setStroke(0);
                canvas.drawPanel(x, y, 892, 258);
                canvas.setStroke(1.5f);
            }
        });
        decorLayer.addDecoration(1016, 461, 174, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        461, 174, 25);
            }
        });
        decorLayer.addDecoration(1017, 488, 210, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        488, 210, 25);
            }
        });
        decorLayer.addDecoration(1018, 756, 178, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        756, 178, 87);
            }
        });
        decorLayer.addDecoration(1020, 720, 139, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        720, 139, 70);
            }
        });
        decorLayer.addDecoration(1019, 36, 42, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        13, 42, 7);
                canvas.fillRoundedRect(x + 23, y,
                        13, 42, 7);
            }
        });
        decorLayer.addDecoration(1021, 76, 76, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y + 21.4f,
                        76, 33, 7);
                canvas.fillRoundedRect(x + 21.4f, y,
                        33, 76, 7);
                canvas.setStroke(0);
                canvas.fillRect(x + 19, y + 22.9f,
                        45, 30);
                canvas.setStroke(1.5f);
            }
        });
        decorLayer.start();
    }

    // ---- nested classes ---- //

    /**
     * Актёр с изображением
     * заглушки для загрузчика
     */
    class SplashActor extends com.badlogic.gdx.f.a.e {
        private final l splashSprite;
        private final GameContext game;
        private boolean fadeStarted;

        SplashActor(GameContext game) {
            this.game = game;
            final m splash =
                    new m(
                            f_2.e.b("splash/splash.png"),
                            k.c.RGBA8888,
                            true);
            splash.a(
                    m.a.Linear,
                    m.a.Linear);
            splashSprite = new l(splash);
            a(
                    new com.badlogic.gdx.f.a.a.l() {{
                        a(com.badlogic.gdx.f.a.a.a.a(0.3f));
                        a(com.badlogic
                                .gdx.f.a.a.a.a(com.badlogic.gdx.graphics.b.c, 1.5f));
                    }}
            );
            a(new com.badlogic.gdx.graphics.b(0));
            splashSprite.b(
                    540 - splashSprite.d() / 2,
                    960 - splashSprite.e() / 2);
        }

        /**
         * Вызывает проверки готовности ресурсов
         */
        @Override
        public void a(float delta) {
            super.a(delta);
            try {
                // Проверка ресурсов и запуск анимации
                if (Game.getInstance().assetManager.a() && decorLayer.isLoaded() &&
                        b().size == 0 && !fadeStarted) {
                    a(com.badlogic.gdx.f.a.a.a.a(new com.badlogic.gdx.graphics.b(0), 1));
                    fadeStarted = true;
                }
            } catch (com.badlogic.gdx.utils.GdxRuntimeException e) {
                e.printStackTrace();
            }
            if (fadeStarted && b().size == 0) {
                // Переключение экранов
                game.showNext();
                a();
                splashSprite.getTexture().dispose();
            }
        }

        // Отрисовка актёра
        @Override
        public void a(
                com.badlogic.gdx.graphics.g2d.b batch,
                float parentAlpha) {
            splashSprite.a(r());
            splashSprite.a(batch);
        }
    }
}
