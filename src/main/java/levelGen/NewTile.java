/*
 * Draws one 64 px terrain tile that follows the camera and tints itself from a shared terrain
 * code. The constructor places the tile, loads its own atlas and picks a first region from
 * Level.Map. On each draw, RenderNewTile sets the batch colour from values left by the previous
 * frame, then calls getFrame. getFrame moves the tile through Update and handleInput, advances two
 * oscillating timers and calls getState. getState re-reads the code for the tile's current cell
 * and sets r, g and b.
 */
package levelGen;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld50.game.HF;

public class NewTile extends Sprite
{
    /**
     * Values returned by getState; code 8, unknown codes and cells missing from Level.Map all give
     * LAVA.
     */
    public enum State
    {
        DEEPESTWATER, DEEPWATER, WATER, SAND, GRASS, ROCK, DARKROCK, SNOW, LAVA
    };
    public State currentState;
    public State previousState;
    private TextureAtlas atlasTile;
    private TextureRegion t, bt, c;
    public float speed;
    public Rectangle rect;
    private int _sw, _sh;
    /**
     * fadeTimer and fadeRate are random for each tile, so tiles pulse out of step with one
     * another.
     */
    private float r, g, b, fadeTimer = MathUtils.random(0.7f, 1f);
    private boolean dark;
    private float fadeRate = MathUtils.random(0.0015f,0.003f);
    public float normalSpeed, diagSpeed, sprintSpeed;
    private String _key;
    private Integer _code;
    /**
     * toDarkTimer and aTimer swing between limits in getFrame and set the colour and alpha of
     * unmapped cells.
     */
    private float toDarkTimer = 1f;
    private boolean positive;
    private float alpha = 0f, aTimer;
    private boolean isA;

    public NewTile(float _x, float _y)
    {
        rect = new Rectangle();
        // With Global_2.P at (0, 0), grid cell (2, 3) lands at x = 128 - 1088 = -960 and y = 192 -
        // 256 = -64.
        rect.x = (int)_x + (int)Global_2.P.x - 1088;
        rect.y = (int)_y + (int)Global_2.P.y - 256;

        rect.width = 64;
        rect.height = 64;
        _sw = 64; _sh = 64;
        currentState = State.WATER;
        previousState = State.WATER;

        speed = 3f;

        normalSpeed = speed;
        diagSpeed = speed / 2f;

        // Every tile loads its own atlas, so a w by h Level holds w * h atlases until each tile's
        // dispose runs.
        atlasTile = new TextureAtlas(Gdx.files.internal("tiles.txt"));
        t = new TextureRegion(atlasTile.findRegion("tile_spritesheet"), 0 * _sw, 0, _sw, _sh);
        bt = new TextureRegion(atlasTile.findRegion("tile_spritesheet"), 1 * _sw, 0, _sw, _sh);
        c = new TextureRegion(atlasTile.findRegion("tile_spritesheet"), 2 * _sw, 0, _sw, _sh);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        // Integer division truncates toward zero before abs, so x = -960 gives 15 and y = -64
        // gives 1, making key "15,1". getMap(10, 10) fills only keys 0 to 9, so that key is null
        // and the tile gets t.
        _key = Math.abs((int)rect.x / _sw) + "," + Math.abs((int)rect.y / _sh);
        _code = Level.Map.get(_key);

        if(_code == null)
            setRegion(t);
        else
        {
            // In the constructor, code 2 gets bt and water codes 0, 3 and 4 get c; getFrame later
            // gives bt to code 1 and t to code 2.
            if (_code == 2)
                setRegion(bt);
            else if (_code == 0 || _code == 3 || _code == 4)
                setRegion(c);
            else
                setRegion(t);
        }
    }

    public void Update(OrthographicCamera camera)
    {
        handleInput(camera);
    }

    public TextureRegion getFrame(OrthographicCamera camera)
    {
        Update(camera);
        TextureRegion region;

        // Starts at 1 counting down by 0.001 per call to 0.8, then climbs back past 1, about 200
        // calls each way.
        if(toDarkTimer <= 0.8f) positive = true;
        if(toDarkTimer > 1f) positive = false;
        if(positive) toDarkTimer += 0.001f;
        else toDarkTimer -= 0.001f;

        // Starts at 0, so it first climbs by 0.0005 per call to just over 1, about 2000 calls,
        // then falls back to 0.1.
        if(aTimer <= 0.1f) isA = true;
        if(aTimer > 1f) isA = false;
        if(isA) aTimer += 0.0005f;
        else aTimer -= 0.0005f;

        currentState = getState();
        switch (currentState)
        {
            case DEEPESTWATER:
                region = c;
                break;
            case DEEPWATER:
                region = c;
                break;
            case WATER:
                region = c;
                break;
            case ROCK:
                region = bt;
                break;
            default:
                region = t;
                break;
        }
        return region;
    }

    public State getState()
    {
        // Recomputed on every call because handleInput may have moved rect into another cell.
        _key = Math.abs((int)rect.x / _sw) + "," + Math.abs((int)rect.y / _sh);
        _code = Level.Map.get(_key);
        if(_code == null)
        {
            // Each channel is redrawn every frame between toDarkTimer and 1, so unmapped cells
            // flicker.
            r = MathUtils.random(toDarkTimer, 1f);
            g = MathUtils.random(toDarkTimer, 1f);
            b = MathUtils.random(toDarkTimer, 1f);
            alpha = aTimer;
            return State.LAVA;
        }
        if(_code == 0)
        {
            r = 0.5f;
            g = 0.5f;
            b = 1f;
            return State.WATER;//water
        }
        else if(_code == 1)
        {
            r = 0.8f;
            g = 0.8f;
            b = 0.8f;
            return State.ROCK;//rock
        }
        else if(_code == 2)
        {
            r = 0.4f;
            g = 0.6f;
            b = 0.4f;
            return State.GRASS;//grass
        }
        else if(_code == 3)
        {
            r = 0.6f;
            g = 0.6f;
            b = 0.6f;
            return State.DEEPWATER;//darkwater
        }
        else if(_code == 4)
        {
            r = 0.4f;
            g = 0.4f;
            b = 0.7f;
            return State.DEEPESTWATER;//darkest water
        }
        else if(_code == 5)
        {
            r = 0.4f;
            g = 0.4f;
            b = 0.4f;
            return State.DARKROCK;
        }
        else if(_code == 6)
        {
            r = 0.5f;
            g = 0.5f;
            b = 0.5f;
            return State.SNOW;
        }
        else if(_code == 7)
        {
            r = 0.6f;
            g = 0.6f;
            b = 0.4f;
            return State.SAND;//sand
        }
        else if(_code == 8)
        {
            r = 0.5f;
            g = 0f;
            b = 0f;
            return State.LAVA;
        }
        else
        {
            r = 1f;
            g = 0f;
            b = 0f;
            return State.LAVA;
        }
    }

    private void handleInput(OrthographicCamera camera)
    {
        int _os = 64;
        // With the camera at (0, 0), rect.x stays within -848 to 784 and rect.y within -488 to 424
        // before a shift.
        int w = 784 + _os;
        int h = 424 + _os;
        int leftEdge = (int)camera.position.x - w;
        int rightEdge = (int)camera.position.x + w;
        int topEdge = (int)camera.position.y + h;
        int bottomEdge = (int)camera.position.y - h;
        // A tile leaving the window is moved 1728 px across or 1024 px up or down, at most once
        // per axis per call. Its cell key then changes, so it shows another cell's terrain.
        if(rect.x < leftEdge) rect.x += 1728;
        if(rect.x > rightEdge - _os) rect.x -= 1728;
        if(rect.y < bottomEdge) rect.y += 1024;
        if(rect.y > topEdge - _os) rect.y -= 1024;
    }

    public void RenderNewTile(HF game, OrthographicCamera camera)
    {
        // Codes 1 to 8 pulse between about 0.7 and 1 alpha at the tile's own rate; code 0 and
        // unmapped cells hold fadeTimer at 1.
        if(_code != null && _code > 0)
        {
            if (fadeTimer <= 0.7f) dark = true;
            else if (fadeTimer >= 1f) dark = false;
            if (dark) fadeTimer += fadeRate;
            else fadeTimer -= fadeRate;
        }
        else fadeTimer = 1f;

        // r, g, b, alpha and _code come from the previous getFrame, so on the first draw r, g, b are
        // still 0. Unmapped tiles take alpha from aTimer, others from fadeTimer.
        if(_code == null) game.batch.setColor(r, g, b, alpha);
        else game.batch.setColor(r, g, b, fadeTimer);
        // getFrame runs before rect.x and rect.y are read, so the draw uses the moved position but
        // the colour set above.
        game.batch.draw(getFrame(camera), rect.x, rect.y);
    }

    /**
     * Releases the atlas this tile loaded and the texture behind it.
     */
    public void dispose()
    {
        atlasTile.dispose();
    }
}
