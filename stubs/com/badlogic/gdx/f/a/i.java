// Adapter: libGDX's Touchable constants under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public class i {
    public static final Touchable enabled = Touchable.enabled, disabled = Touchable.disabled;
}
