package me.minono.ded.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.File;

import me.minono.ded.game.core.Confirmation;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.ui.TreeSavePanel;

/**
 * Хост на компьютере. Заглушки вместо служб телефона:
 * магазин (покупка не проходит), видео за награду (всегда готово и
 * сразу досмотрено), «отправить другу» (картинка пишется в папку).
 */
public class DesktopHost implements GameHost {

    private final File folder;

    /** @param folder папка для сохранённых и «отправленных» картинок */
    public DesktopHost(String folder) {
        this.folder = new File(folder);
    }

    // Заглушка «поделиться»: картинка пишется в папку
    @Override
    public void setBackground(Pixmap background) {
        File file = newFile("share_");
        PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), background, -1, true);
        background.dispose();
        showMessage("Ёлочка для друга: " + file.getAbsolutePath());
    }

    @Override
    public void showMessage(String message) {
        Gdx.app.log("ded", message);
    }

    // Заглушка магазина: покупка не проходит, onBought не вызывается
    @Override
    public void showDialog(String productId, Runnable onBought) {
        showMessage("Магазин недоступен: " + productId + " не куплен");
    }

    // «Сохранить в галерею»
    @Override
    public void addPanel(TreeSavePanel panel) {
        panel.saveTo(newFile("tree_"));
    }

    // Заглушка видео за награду: видео сразу досмотрено
    @Override
    public void setConfirmation(Confirmation confirmation) {
        confirmation.onConfirm();
        confirmation.onCancel();
    }

    @Override
    public void runLater(Runnable r) {
        Gdx.app.postRunnable(r);
    }

    // Заглушка видео за награду: видео всегда готово
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void close() {
        Gdx.app.exit();
    }

    private File newFile(String prefix) {
        folder.mkdirs();
        return new File(folder, prefix + System.currentTimeMillis() + ".png");
    }
}
