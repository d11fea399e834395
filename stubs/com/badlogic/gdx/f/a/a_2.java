// Adapter: libGDX's Action under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class a_2 extends Action {
}
