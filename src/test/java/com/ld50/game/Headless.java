package com.ld50.game;

import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

/**
 * Starts libGDX once per test run with no display: a HeadlessApplication that runs no loop, a
 * GL20 that compiles every shader, a 1568x848 window at 60 fps, and Input and Audio that the
 * tests drive and count.
 */
public class Headless
{
    public static Input input;
    public static Sound sound;

    public static void start()
    {
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Every int the GL hands back is 1, which names a new object, and shaders compile and link.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(inv -> {
            Object[] a = inv.getArguments();
            if (a.length == 3 && (a[1].equals(GL20.GL_COMPILE_STATUS) || a[1].equals(GL20.GL_LINK_STATUS)))
                ((IntBuffer)a[2]).put(0, 1);
            return inv.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(inv);
        }));
        Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
        when(Gdx.graphics.getWidth()).thenReturn(1568);
        when(Gdx.graphics.getHeight()).thenReturn(848);
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.input = input = mock(Input.class);
        sound = mock(Sound.class);
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newSound(any(FileHandle.class))).thenReturn(sound);
    }
}
