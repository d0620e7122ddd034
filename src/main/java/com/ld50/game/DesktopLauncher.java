package com.ld50.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher
{
    public static void main(String[] arg)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("HF");
        // NewTile.handleInput takes 784 and 424 pixels on each side of the centre as the window.
        config.setWindowedMode(1568, 848);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new HF(), config);
    }
}
