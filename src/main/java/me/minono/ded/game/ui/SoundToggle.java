package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

public class SoundToggle extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l frame;
    private final com.badlogic.gdx.graphics.g2d.l stopIcon;
    private final com.badlogic.gdx.graphics.g2d.l playIcon;
    private boolean playing;
    private com.badlogic.gdx.b.a music;
    private ArrayList<Integer> playedIndices = new ArrayList<Integer>();
    private Random random = new Random();

    public SoundToggle(Assets assets) {
        frame = assets.createSprite(1006);
        frame.d(0f, 0f);
        frame.g(116f / frame.d());
        frame.a(Game.colorDark);
        frame.b(29f, 30f);

        stopIcon = assets.createSprite(1014);
        playIcon = new com.badlogic.gdx.graphics.g2d.l(Game.getInstance().atlas.a("play"));

        a(frame.b(), frame.c(), frame.d()*frame.h(), frame.e()*frame.i());

        a(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                playing = !playing;
                if(playing) {
                    frame.a(Game.colorBright);
                    playRandom();
                } else {
                    stop();
                }
            }
        });
    }

    private boolean isPlayed(int index) {
        return playedIndices.indexOf(index) != -1;
    }

    private void playRandom() {
        // pick a track that has not been played in the current round
        int index;
        do {
            index = random.nextInt(21);
        } while(isPlayed(index));

        playedIndices.add(index);
        if(playedIndices.size() == 21) {
            playedIndices.clear();
        }

        com.badlogic.gdx.f.a.e parent = g();
        if(parent instanceof TreeSavePanel) {
            ((TreeSavePanel) parent).setSpeechText("Остановить");
        }

        music = SoundPlayer.loadSound(index);
    }

    private void stop() {
        if(music != null) {
            music.d();
            music.c();
            music = null;
        }
        frame.a(Game.colorDark);

        com.badlogic.gdx.f.a.e parent = g();
        if(parent instanceof TreeSavePanel) {
            ((TreeSavePanel) parent).setMode(TreeSavePanel.PanelMode.SAVE);
        }
    }

    public void reset() {
        if(music != null) {
            music.d();
            music.c();
            music = null;
        }
        playing = false;
        frame.a(Game.colorDark);
        a();
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if(music != null) {
            boolean isPlaying = music.e();
            if(!isPlaying) {
                stop();
                playing = false;
            }
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        playIcon.b(j() + l()/2 - playIcon.d()/2, k() + m()/2 - playIcon.e()/2);
        stopIcon.b(j() + l()/2 - stopIcon.d()/2, k() + m()/2 - stopIcon.e()/2);

        frame.a(batch);
        (!playing ? playIcon : stopIcon).a(batch);
    }
}
