// Adapter: libGDX's InputEvent under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f extends InputEvent {
    public float j() { return getStageX(); }
    public float k() { return getStageY(); }
}
