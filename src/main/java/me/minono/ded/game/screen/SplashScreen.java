/*
 * Shows a splash image while the game's resources load, then hands control to the next screen. The
 * constructor queues fonts, the texture atlas and sounds in a new AssetManager on the Game
 * instance. It also registers a set of procedurally drawn decorations, each an id with a size and
 * a draw callback on a shared Canvas2D, in a fresh Assets object added to the context. Each frame,
 * SplashActor advances the asset manager. Once the assets are loaded, the decorations are ready
 * and the fade-in has finished, it fades out, calls `showNext`, removes itself and disposes the
 * splash texture.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.FitViewport;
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
        // Uses its own 1080×1920 fit viewport; the splash image is centred at (540, 960) within
        // it.
        super(new FitViewport(1080f, 1920f), game);
        setBackgroundColor(Color.WHITE);
        // The actor is added before `loadAssets` runs, but it only polls for completion in `act`,
        // so the order does not matter for loading.
        addActor(new SplashActor(game));
        loadAssets();
    }

    /** Загрузка ресурсов игры */
    private void loadAssets() {
        // AssetManager - загрузчик и менеджер ресурсов игры
        Game.getInstance().assetManager = new AssetManager();
        new TextureLoader.TextureParameter().genMipMaps = true;
        // One parameter object is shared by all three fonts: mipmaps with linear filtering in both
        // directions, so scaled text stays smooth.
        BitmapFontLoader.BitmapFontParameter fontParams = new BitmapFontLoader.BitmapFontParameter();
        fontParams.genMipMaps = true;
        fontParams.magFilter = TextureFilter.Linear;
        fontParams.minFilter = TextureFilter.Linear;
        // `load` only queues the asset; the actual loading happens in the repeated
        // `assetManager.update()` calls in SplashActor.act.
        Game.getInstance().assetManager.load(
                "fonts/font_medium.fnt",
                BitmapFont.class,
                fontParams);
        Game.getInstance().assetManager.load(
                "fonts/font_light.fnt",
                BitmapFont.class,
                fontParams);
        Game.getInstance().assetManager.load(
                "fonts/caveat.fnt",
                BitmapFont.class,
                fontParams);

        Game.getInstance().assetManager.load("atlas.a", TextureAtlas.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/click.ogg", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/click_up.ogg", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/close.mp3", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/tree_place.ogg", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/snow_ball_1.ogg", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/snow_ball_2.ogg", Sound.class);
        Game.getInstance().assetManager.load(
                "sfx/menu/fall.ogg", Sound.class);
        // Decorations are registered after the loader is set up; `decorLayer.isLoaded()` later
        // gates the switch away from this screen.
        buildDecorations();
    }

    /** Строит набор декораций */
    private void buildDecorations() {
        // A new Assets instance is added to the context; other screens obtain it with
        // `context.get(Assets.class)` to create sprites by id.
        decorLayer = new Assets();
        getContext().add(decorLayer);
        final Canvas2D canvas = new Canvas2D();
        decorLayer.setColumns(2);
        decorLayer.setRows(2);
        // Around decoration drawing, the hook turns off depth writes and enables standard alpha
        // blending. `end` flushes the canvas before restoring the depth mask, so every pending
        // shape is drawn with these settings.
        decorLayer.setHook(new Assets.Hook() {
            @Override
            public void begin() {
                Gdx.gl.glDepthMask(false);
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                        GL20.GL_ONE_MINUS_SRC_ALPHA);
            }

            @Override
            public void end() {
                canvas.flush();
                Gdx.gl.glDepthMask(true);
            }
        });
        // Подключаем атлас текстур
        canvas.setTexture(decorLayer.getAtlas().texture);
        // Each decoration is registered as id, width, height and a callback given the origin. Here
        // the widths add up: a 152 quarter arc, a 776 banner and another 152 quarter arc make
        // 1080. Colour is reset to white afterwards, because the canvas is shared.
        decorLayer.addDecoration(1001, 1080, 152, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setColor(Game.colorOffWhite);
                canvas.drawBanner(
                        x + 152, y, 776, 152, Canvas2D.Anchor.BOTTOM);
                canvas.fillArc(x + 152, y, 152, 90, 90);
                canvas.fillArc(x + 1080 - 152, y, 152, 0, 90);
                canvas.setColor(Color.WHITE);
            }
        });
        decorLayer.addDecoration(1007, 596, 282, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.setColor(Game.colorOffWhite);
                canvas.drawPanel(x, y, 596, 282);
                canvas.setColor(Color.WHITE);
            }
        });
        decorLayer.addDecoration(1003, 782, 208, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        782, 208, 25);
            }
        });
        // The 760-wide rectangle sits between two 119-radius quarter arcs at x+119 and x+879,
        // giving 119 + 760 + 119 = 998. The rectangle is drawn with stroke 0, and stroke is
        // returned to 1.5, the value the other callbacks assume.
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
        // A corner radius of 87 is about half the 178 height, so the short ends are fully rounded;
        // 1018 (178 high, 87) and 1020 (139 high, 70) follow the same rule.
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
        // A radius of 101 is about half the 203 square; 1006 (149, 74) and 1011 (226, 113) follow
        // the same rule.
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
        // A radius of 33 on a 65-high rectangle rounds the ends completely.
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
        // Two 13-wide bars at x and x+23 fill the 36-wide box: 23 + 13 = 36.
        decorLayer.addDecoration(1019, 36, 42, new Assets.Draw() {
            @Override
            public void draw(float x, float y) {
                canvas.fillRoundedRect(x, y,
                        13, 42, 7);
                canvas.fillRoundedRect(x + 23, y,
                        13, 42, 7);
            }
        });
        // A horizontal bar 76×33 and a vertical bar 33×76, each offset by 21.4 to sit near the
        // centre ((76 − 33)/2 = 21.5), then a stroke-0 rectangle drawn over the middle.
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
        // Called only after every decoration is registered.
        decorLayer.start();
    }

    // ---- nested classes ---- //

    /**
     * Актёр с изображением
     * заглушки для загрузчика
     */
    class SplashActor extends Group {
        private final Sprite splashSprite;
        private final GameContext game;
        /**
         * Set once the fade-out starts, so it is queued only once even though its conditions stay
         * true on later frames.
         */
        private boolean fadeStarted;

        SplashActor(GameContext game) {
            this.game = game;
            // The third argument enables mipmap generation for the splash texture.
            final Texture splash =
                    new Texture(
                            Gdx.files.internal("splash/splash.png"),
                            Format.RGBA8888,
                            true);
            splash.setFilter(
                    TextureFilter.Linear,
                    TextureFilter.Linear);
            splashSprite = new Sprite(splash);
            // The fade-in waits 0.3 s, then animates the actor's colour to opaque white over 1.5
            // s. It starts from the CLEAR colour set on the next statement, before the first
            // `act`.
            addAction(
                    new SequenceAction() {{
                        addAction(Actions.delay(0.3f));
                        addAction(Actions.color(Color.WHITE, 1.5f));
                    }}
            );
            setColor(Color.CLEAR);
            // Centres the sprite on the 1080×1920 layout by subtracting half its size from (540,
            // 960).
            splashSprite.setPosition(
                    540 - splashSprite.getWidth() / 2,
                    960 - splashSprite.getHeight() / 2);
        }

        /**
         * Вызывает проверки готовности ресурсов
         */
        @Override
        public void act(float delta) {
            // Runs the queued fade actions first, so the `getActions().size` checks below see this
            // frame's state.
            super.act(delta);
            try {
                // Проверка ресурсов и запуск анимации
                if (Game.getInstance().assetManager.update() && decorLayer.isLoaded() &&
                        getActions().size == 0 && !fadeStarted) {
                    addAction(Actions.color(Color.CLEAR, 1));
                    fadeStarted = true;
                }
            } catch (com.badlogic.gdx.utils.GdxRuntimeException e) {
                e.printStackTrace();
            }
            // Reached once the 1-second fade-out action has finished. The actor is removed before
            // its texture is disposed, so the texture is not drawn again.
            if (fadeStarted && getActions().size == 0) {
                // Переключение экранов
                game.showNext();
                remove();
                splashSprite.getTexture().dispose();
            }
        }

        // Отрисовка актёра
        @Override
        public void draw(
                Batch batch,
                float parentAlpha) {
            // The sprite takes the actor's animated colour, which is how the fade actions affect
            // the image.
            splashSprite.setColor(getColor());
            splashSprite.draw(batch);
        }
    }
}
