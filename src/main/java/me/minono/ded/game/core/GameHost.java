/*
 * Contract the game uses to reach its host: it sets a background pixmap, shows messages and
 * dialogs, attaches save panels and confirmations, defers runnables, reports whether the host is
 * active, and closes.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.graphics.Pixmap;
import me.minono.ded.game.ui.TreeSavePanel;

public interface GameHost {

    void setBackground(Pixmap background);

    void showMessage(String message);

    void showDialog(String message, Runnable r);

    void addPanel(TreeSavePanel panel);

    void setConfirmation(Confirmation confirmation);

    void runLater(Runnable r);

    boolean isActive();

    void close();
}
