/*
 * Tests Level and NewTile on the headless backend: getMap's choice of tile code by a random roll,
 * the release of an old tile grid when a new Level is built, and each tile's state and draw colour
 * by its code in Level.Map. The first test swaps MathUtils.random for a fixed source, and
 * restoreRandom puts a fresh one back after the class. Level.Map and Global_2.P are shared static
 * state that these tests set directly.
 */
package levelGen;

import static org.junit.Assert.*;

import Global.Global_2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.ld50.game.HF;
import com.ld50.game.Headless;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTest
{
    private static float roll;

    @BeforeClass
    public static void startGdx()
    {
        Headless.start();
    }

    @AfterClass
    public static void restoreRandom()
    {
        // Later test classes would otherwise draw every random value from the fixed roll.
        MathUtils.random = new RandomXS128();
    }

    @Test
    public void getMapPicksTheCodeByTheRollBand()
    {
        // MathUtils.random(-100, 100) gives exactly roll.
        MathUtils.random = new RandomXS128()
        {
            @Override
            public float nextFloat()
            {
                return (roll + 100f) / 200f;
            }
        };
        float[] rolls = {-90, -80, -50, -39, -10, 0, 29, 30, 49, 50, 69, 70, 89, 90, 95};
        // Neighbouring rolls give different codes, so each pair marks a band edge: 29 still gives
        // 7 and 30 already gives 2.
        int[] codes = {4, 3, 3, 0, 0, 7, 7, 2, 2, 1, 1, 5, 5, 8, 6};
        Level level = new Level(1, 1);
        for (int i = 0; i < rolls.length; i++)
        {
            roll = rolls[i];
            byte[] map = level.getMap(10, 10);
            // With width 10 the key "3,2" is entry 2 × 10 + 3 = 23, so the byte array and
            // Level.Map must agree on the chosen code.
            assertEquals("roll " + roll, codes[i], map[23]);
            assertEquals("roll " + roll, codes[i], (int)Level.Map.get("3,2"));
        }
    }

    @Test
    public void aLaterLevelReleasesTheGridItReplaces()
    {
        new Level(1, 1);
        NewTile replaced = Level.newTiles[0][0];
        new Level(1, 1);
        // Building the second Level disposes the first grid's textures, whose handle drops from
        // the mock's 1 to 0.
        assertEquals(0, replaced.getTexture().getTextureObjectHandle());
    }

    /**
     * A tile at key "3,2" with the player at the origin, drawn once so that its colour is set.
     */
    private Color colourOf(NewTile tile, HF game, OrthographicCamera camera)
    {
        game.batch.begin();
        tile.RenderNewTile(game, camera);
        game.batch.end();
        return game.batch.getColor().cpy();
    }

    @Test
    public void tilesTakeStateAndColourFromTheirCode()
    {
        Global_2.P.set(0, 0);
        HF game = new HF();
        game.batch = new SpriteBatch();
        OrthographicCamera camera = new OrthographicCamera(1568, 848);
        NewTile tile = new NewTile(1088 + 3 * 64, 256 + 2 * 64);
        NewTile.State[] states = {NewTile.State.WATER, NewTile.State.ROCK, NewTile.State.GRASS,
            NewTile.State.DEEPWATER, NewTile.State.DEEPESTWATER, NewTile.State.DARKROCK,
            NewTile.State.SNOW, NewTile.State.SAND, NewTile.State.LAVA};
        float[][] colours = {{0.5f, 0.5f, 1f}, {0.8f, 0.8f, 0.8f}, {0.4f, 0.6f, 0.4f},
            {0.6f, 0.6f, 0.6f}, {0.4f, 0.4f, 0.7f}, {0.4f, 0.4f, 0.4f}, {0.5f, 0.5f, 0.5f},
            {0.6f, 0.6f, 0.4f}, {0.5f, 0f, 0f}};
        for (int code = 0; code <= 8; code++)
        {
            // The tile reads its code from Level.Map on each call, so changing the entry switches
            // state and colour with no new tile.
            Level.Map.put("3,2", code);
            assertEquals(states[code], tile.getState());
            Color c = colourOf(tile, game, camera);
            assertEquals(colours[code][0], c.r, 0.01f);
            assertEquals(colours[code][1], c.g, 0.01f);
            assertEquals(colours[code][2], c.b, 0.01f);
        }

        // Mapped codes above 0 pulse their alpha between 0.7 and 1; water stays at 1.
        float first = colourOf(tile, game, camera).a;
        float later = colourOf(tile, game, camera).a;
        // Two draws in a row give different alpha values, so the pulse advances on each draw.
        assertNotEquals(first, later, 0f);
        assertTrue(later >= 0.69f && later <= 1f);
        Level.Map.put("3,2", 0);
        // The first draw after the switch to water is discarded; only the next one must be at full
        // alpha.
        colourOf(tile, game, camera);
        assertEquals(1f, colourOf(tile, game, camera).a, 0f);

        // An unmapped tile flickers: random light colours and an alpha that rises from 0.
        Level.Map.remove("3,2");
        assertEquals(NewTile.State.LAVA, tile.getState());
        colourOf(tile, game, camera);
        // Of three draws, the second supplies the colour and the third the alpha, which must be
        // above the second's.
        Color c = colourOf(tile, game, camera);
        float alpha = colourOf(tile, game, camera).a;
        assertTrue(c.r >= 0.8f && c.g >= 0.8f && c.b >= 0.8f);
        assertTrue(alpha > c.a);
        game.batch.dispose();
    }
}
