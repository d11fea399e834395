/*
 * Callback pair with a confirm method and a cancel method, passed to GameHost.setConfirmation.
 */
package me.minono.ded.game.core;

public interface Confirmation {

    public void onConfirm();

    public void onCancel();

}
