/*
 * Drives the whole game through HF on the headless backend: each test creates HF, which builds the
 * GameScreen, stubs the mocked Input with Mockito and advances the game with game.render(), one
 * call per frame at the fixed 1/60 s delta. Assertions read the screen's public fields and the
 * static Level and Global_2 state, and count calls on the one shared Sound mock. Because the Gdx
 * setup and that static state outlive each test, startGame resets them before every test and
 * stopGame disposes the game after it.
 */
package com.ld50.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import Global.Global_2;

import com.badlogic.gdx.Input;

import entities.Bullet;
import levelGen.Glass;
import levelGen.Level;
import levelGen.NewTile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest
{
    private HF game;
    private GameScreen screen;

    @BeforeClass
    public static void startGdx()
    {
        Headless.start();
    }

    @Before
    public void startGame()
    {
        // Headless.start runs only once per test run, so the same Input and Sound mocks keep stubs
        // and call counts from earlier tests until they are reset here.
        reset(Headless.input, Headless.sound);
        // The level flag and P are static and survive the previous test; P is set to 500,500 so
        // the start test can show that creating the game puts the player back at the origin.
        Level.isPlayerXYGotten = false;
        Global_2.P.set(500, 500);
        Global_2.SetVolumeToZero = false;
        game = new HF();
        game.create();
        screen = (GameScreen)game.getScreen();
    }

    @After
    public void stopGame()
    {
        // Null when a test has already disposed the game itself.
        if (game != null) game.dispose();
    }

    private void frames(int n)
    {
        for (int i = 0; i < n; i++)
            game.render();
    }

    /**
     * Clicks the window's point (x, y), counted from its top left corner as the mouse is, and
     * draws one frame.
     */
    private void click(int x, int y)
    {
        when(Headless.input.getX()).thenReturn(x);
        when(Headless.input.getY()).thenReturn(y);
        // The button stub is on for exactly one frame, because handleInput fires a shot on every
        // frame that reports a just-pressed button.
        when(Headless.input.isButtonJustPressed(Input.Buttons.LEFT)).thenReturn(true);
        frames(1);
        when(Headless.input.isButtonJustPressed(Input.Buttons.LEFT)).thenReturn(false);
    }

    @Test
    public void startBuildsTheGridOverTheMapAndDisposesOnClose()
    {
        assertEquals(0f, Global_2.P.x, 0f);
        assertEquals(0f, Global_2.P.y, 0f);
        assertEquals(27, Level.newTiles.length);
        assertEquals(16, Level.newTiles[0].length);
        assertEquals(100, Level.Map.size());
        assertEquals(8, screen.glass.size);
        NewTile[][] grid = Level.newTiles;
        frames(2);
        game.dispose();
        // Eight panes of five sounds each.
        verify(Headless.sound, times(40)).dispose();
        // Under the mocked GL every new texture gets handle 1, so a handle of 0 shows that each
        // tile's texture was released.
        for (NewTile[] column : grid)
            for (NewTile t : column)
                assertEquals(0, t.getTexture().getTextureObjectHandle());
        game = null;
    }

    @Test
    public void heldKeysScrollTheGroundWithNoGap()
    {
        when(Headless.input.isKeyPressed(Input.Keys.D)).thenReturn(true);
        when(Headless.input.isKeyPressed(Input.Keys.UP)).thenReturn(true);
        frames(1);
        NewTile corner = Level.newTiles[0][0];
        float x = corner.rect.x, y = corner.rect.y;
        frames(599);
        // Each of the 600 frames moves P by the speed of 3 on both axes: 600 × 3 = 1800.
        assertEquals(1800f, Global_2.P.x, 0.01f);
        assertEquals(1800f, Global_2.P.y, 0.01f);
        assertEquals(Global_2.P.x, screen.camera.position.x, 0f);
        assertEquals(Global_2.P.y, screen.camera.position.y, 0f);
        // The corner tile may only have jumped by whole grid widths and heights, and forwards,
        // following the player.
        assertEquals(0, (corner.rect.x - x) % 1728, 0f);
        assertEquals(0, (corner.rect.y - y) % 1024, 0f);
        assertTrue(corner.rect.x > x && corner.rect.y > y);

        // Every 64 pixel column and row of the 1568x848 window holds a tile.
        for (int cx = -784; cx < 784; cx += 64)
            for (int cy = -424; cy < 424; cy += 64)
            {
                boolean covered = false;
                for (NewTile[] column : Level.newTiles)
                    for (NewTile t : column)
                        covered |= t.rect.contains(Global_2.P.x + cx + 1, Global_2.P.y + cy + 1);
                assertTrue("gap at " + cx + "," + cy, covered);
            }
    }

    @Test
    public void clickFiresABulletTowardThePointWithTheFlashAtThePlayer()
    {
        // 100 pixels right of and 100 above the window's centre, where the player stands.
        click(884, 324);
        assertEquals(1, screen.bullets.size);
        Bullet bullet = screen.bullets.first();
        // The click lies at 45 degrees, so a shot at 800 pixels per second moves 800/60/√2 ≈ 9.43
        // on each axis in the one frame it is updated.
        float step = 800 / 60f / (float)Math.sqrt(2);
        assertEquals(step, bullet.rect.x, 0.01f);
        assertEquals(step, bullet.rect.y, 0.01f);
        assertEquals(0f, screen.gunfire.rect.x, 0f);
        assertEquals(0f, screen.gunfire.rect.y, 0f);
        assertFalse(screen.gunfire.isDead);
        // The flash is drawn last in the frame, so its colour is the one left on the batch.
        assertEquals(screen.gunfire.color, game.batch.getColor());
    }

    @Test
    public void aDeadBulletIsFiredAgainInsteadOfANewOne()
    {
        click(884, 324);
        Bullet first = screen.bullets.first();
        click(884, 324);
        assertEquals(2, screen.bullets.size);
        // After 100 more frames both shots are past their 100 updates; the next click takes the
        // first dead bullet in the array, so the first one is reused and no third is added.
        frames(100);
        assertTrue(first.isDead);
        click(884, 324);
        assertEquals(2, screen.bullets.size);
        assertSame(first, screen.bullets.first());
        assertFalse(first.isDead);
    }

    /**
     * Shoots straight right at the right-hand pane until each shot has hit, and returns it.
     */
    private Glass shootRightPane(int shots)
    {
        Glass pane = screen.glass.get(4);
        for (int i = 0; i < shots; i++)
        {
            // (1568, 424) is the middle of the window's right edge, straight right of the player;
            // three frames carry the shot to the pane at x 32, and it must be dead so the next
            // click reuses it.
            click(1568, 424);
            frames(3);
            assertTrue(screen.bullets.first().isDead);
        }
        return pane;
    }

    @Test
    public void aBulletThatHitsAPaneTakesOneHealthAndDies()
    {
        Glass pane = shootRightPane(1);
        // The pane starts at 11 health, so one hit leaves 10, which is crack stage R1; the spent
        // shot is parked at 10000.
        assertEquals(10, pane.health);
        assertEquals(Glass.State.R1, pane.currentState);
        assertEquals(10000f, screen.bullets.first().rect.x, 0f);
    }

    @Test
    public void elevenHitsShatterThePaneWithOneSound()
    {
        Glass pane = shootRightPane(11);
        frames(60);
        assertEquals(0, pane.health);
        assertEquals(Glass.State.SHATTERRIGHT, pane.currentState);
        verify(Headless.sound, times(1)).play();
        // A shattered pane stops no more shots.
        click(1568, 424);
        frames(3);
        // With health at 0 the collision check skips the pane, so the shot flies on.
        assertFalse(screen.bullets.first().isDead);
    }

    @Test
    public void mKeyMutesTheBreak()
    {
        // M is reported just-pressed for one frame only, so mute toggles once.
        when(Headless.input.isKeyJustPressed(Input.Keys.M)).thenReturn(true);
        frames(1);
        when(Headless.input.isKeyJustPressed(Input.Keys.M)).thenReturn(false);
        assertTrue(Global_2.SetVolumeToZero);
        Glass pane = shootRightPane(11);
        frames(1);
        assertEquals(Glass.State.SHATTERRIGHT, pane.currentState);
        verify(Headless.sound, never()).play();
    }
}
