package com.ld50.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game: owns the SpriteBatch every render(HF ...) draws with and shows the play screen.
 */
public class HF extends Game
{
    public SpriteBatch batch;

    @Override
    public void create()
    {
        batch = new SpriteBatch();
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose()
    {
        super.dispose();
        getScreen().dispose();
        batch.dispose();
    }
}
