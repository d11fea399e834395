/*
 * Toggles background music by tapping: turning on picks a random track out of 21 that has not yet
 * been played this round, and turning off stops and disposes it. Each frame, act checks whether
 * the current track has stopped playing and, if so, stops it and clears the playing flag. When the
 * parent is a TreeSavePanel, it is told about play and stop. reset releases the track and detaches
 * the button.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

public class SoundToggle extends Actor {
    private final Sprite frame;
    private final Sprite stopIcon;
    private final Sprite playIcon;
    private boolean playing;
    private Music music;
    /**
     * Indices played in the current round. The list is cleared once all 21 have been used, so the
     * selection loop always has a free index to find.
     */
    private ArrayList<Integer> playedIndices = new ArrayList<Integer>();
    private Random random = new Random();

    public SoundToggle(Assets assets) {
        frame = assets.createSprite(1006);
        frame.setOrigin(0f, 0f);
        // With the origin at the corner, the frame is scaled to 116 units wide, and the actor
        // bounds below use that scaled size.
        frame.setScale(116f / frame.getWidth());
        frame.setColor(Game.colorOffWhite);
        frame.setPosition(29f, 30f);

        stopIcon = assets.createSprite(1014);
        playIcon = new Sprite(Game.getInstance().atlas.findRegion("play"));

        setBounds(frame.getX(), frame.getY(), frame.getWidth()*frame.getScaleX(), frame.getHeight()*frame.getScaleY());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                // The flag flips before acting, so true here means the user has just asked for
                // music.
                playing = !playing;
                if(playing) {
                    frame.setColor(Game.colorBlue);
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
            // nextInt(21) yields 0 through 20, matching the 21 entries the round tracks.
            index = random.nextInt(21);
        } while(isPlayed(index));

        playedIndices.add(index);
        // Adding the 21st index ends the round. The track just chosen can come up again on the
        // very next pick.
        if(playedIndices.size() == 21) {
            playedIndices.clear();
        }

        Group parent = getParent();
        if(parent instanceof TreeSavePanel) {
            ((TreeSavePanel) parent).setSpeechText("Остановить");
        }

        // Kept so that act, stop and reset can stop and dispose it.
        music = SoundPlayer.loadSound(index);
    }

    /**
     * Does not reset the playing flag. The tap handler has already flipped it, and act clears it
     * after calling this.
     */
    private void stop() {
        if(music != null) {
            music.stop();
            music.dispose();
            music = null;
        }
        frame.setColor(Game.colorOffWhite);

        Group parent = getParent();
        if(parent instanceof TreeSavePanel) {
            ((TreeSavePanel) parent).setMode(TreeSavePanel.PanelMode.SAVE);
        }
    }

    /**
     * Unlike stop, this does not notify the panel. It also removes the actor from its parent.
     */
    public void reset() {
        if(music != null) {
            music.stop();
            music.dispose();
            music = null;
        }
        playing = false;
        frame.setColor(Game.colorOffWhite);
        remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A track that is no longer playing is handled like a user stop, so the frame colour and
        // the play icon come back.
        if(music != null) {
            if(!music.isPlaying()) {
                stop();
                playing = false;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The icons are re-centred every frame, so they follow any change to the actor's position.
        playIcon.setPosition(getX() + getWidth()/2 - playIcon.getWidth()/2, getY() + getHeight()/2 - playIcon.getHeight()/2);
        stopIcon.setPosition(getX() + getWidth()/2 - stopIcon.getWidth()/2, getY() + getHeight()/2 - stopIcon.getHeight()/2);

        // The play icon is shown when idle, and the stop icon while music is on.
        frame.draw(batch);
        (!playing ? playIcon : stopIcon).draw(batch);
    }
}
