/*
 * Builds a grid of tile sprites and fills a shared terrain lookup. The constructor first releases
 * the previous static tile grid, then calls getMap to fill the static Map with random codes for a
 * 10 by 10 block keyed "x,y". Only after that does it create one NewTile per cell, because each
 * NewTile reads Map when constructed. render draws every tile row by row, and dispose releases
 * their atlases.
 */
package levelGen;

import Global.Global_2;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld50.game.HF;

import java.util.HashMap;

public class Level
{
    /**
     * Grid size in tiles; render loops over these against the static newTiles grid.
     */
    public int w, h;
    public byte[] tiles, data;
    public byte[][] realTiles;
    public Rectangle[][] rectangles;
    public Boolean[][] isBroke;
    /**
     * Spacing in pixels between tile origins in the constructor loop.
     */
    private int tileSizeX = 64, tileSizeY = 64;
    /**
     * Static, so only one grid exists across all Level instances and each constructor replaces it.
     */
    public static NewTile[][] newTiles;
    /**
     * Maps a "x,y" cell key to a terrain code from 0 to 8; NewTile looks up the cell under its own
     * position.
     */
    public static HashMap<String,Integer> Map = new HashMap<String, Integer>();
    /**
     * Set by the first getMap call and never cleared here, so the position reset below runs once
     * for the life of the class.
     */
    public static boolean isPlayerXYGotten;

    public Level(int w, int h)
    {
        this.w = w;
        this.h = h;
        realTiles = new byte[w][h];
        tiles = new byte[w * h];
        rectangles = new Rectangle[w][h];
        // The grid being replaced can no longer be drawn, so its textures are released.
        if (newTiles != null) dispose();
        newTiles = new NewTile[w][h];
        isBroke = new Boolean[w][h];

        // Must run before the tile loop, since each NewTile constructor reads its code from Map.
        getMap(10, 10);
        System.out.println("Coords h: " + h);
        System.out.println("Coords w: " + w);

        int x, y;
        for (y = 0; y < h; y++)
        {
            for (x = 0; x < w; x++)
            {
                // Tiles sit 64 px apart; NewTile adds its own offset to these coordinates.
                newTiles[x][y] = new NewTile((x * tileSizeX), (y * tileSizeY));
            }
        }
    }

    public byte[] getMap(int w, int h)
    {
        int x, y, i;
        float val;
        byte[] map = new byte[w * h];
        for (y = 0; y < h; y++)
        {
            for (x = 0; x < w; x++)
            {
                // Row-major index: cell (3, 2) in a 10-wide map is 3 + 2 * 10 = 23.
                i = x + y * w;
                if(!isPlayerXYGotten)
                {
                    isPlayerXYGotten = true;
                    Global_2.P.x = 0f;
                    Global_2.P.y = 0f;
                    System.out.println("x: " + Global_2.P.x);
                    System.out.println("y: " + Global_2.P.y);
                }
                // Each cell gets an independent uniform value in [-100, 100] that is split into
                // bands; for example -50 fails the first test and meets -80 <= -50 < -39, giving
                // code 3. Only a value of exactly 90 passes none of the earlier tests and reaches
                // code 8.
                val = MathUtils.random(-100f, 100f);
                if (val < -80)
                {
                    map[i] = 4;
                    // Keys repeat across calls, so a later call overwrites the codes stored for
                    // the same coordinates.
                    Map.put(x + "," + y, 4); // DEEPEST WATER
                }
                else if (val < -39 && val >= -80)
                {
                    map[i] = 3;
                    Map.put(x + "," + y, 3); // DEEP WATER
                }
                else if (val < 0 && val >= -39)
                {
                    map[i] = 0;
                    Map.put(x + "," + y, 0); // WATER
                }
                else if (val >= 0 && val < 30)
                {
                    map[i] = 7;
                    Map.put(x + "," + y, 7);//SAND
                }
                else if (val >= 30 && val < 50)
                {
                    map[i] = 2;
                    Map.put(x + "," + y, 2);//GRASS
                }
                else if (val >= 50 && val < 70)
                {
                    map[i] = 1;
                    Map.put(x + "," + y, 1);//ROCK
                }
                else if (val >= 70 && val < 90)
                {
                    map[i] = 5;
                    Map.put(x + "," + y, 5);//DARKROCK
                }
                else if (val > 90)
                {
                    map[i] = 6;
                    Map.put(x + "," + y, 6);//SNOW
                }
                else
                {
                    map[i] = 8;
                    Map.put(x + "," + y, 8);//LAVA
                }
            }
        }
        return map;
    }

    public void render(HF game, OrthographicCamera camera)
    {
        int x, y;
        for (y = 0; y < h; y++)
        {
            for (x = 0; x < w; x++)
            {
                // RenderNewTile also moves and recolours each tile, so this loop is the per-frame
                // update as well.
                newTiles[x][y].RenderNewTile(game, camera);
            }
        }
    }

    /**
     * Releases the atlas of every tile in the shared grid.
     */
    public void dispose()
    {
        for (NewTile[] column : newTiles)
            for (NewTile tile : column)
                tile.dispose();
    }
}
