// Adapter: libGDX's SequenceAction under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class l extends SequenceAction {
    public void a(Action x) { addAction(x); }
}
