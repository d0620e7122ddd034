/*
 * A short explosion effect that plays an eight-frame animation from its own atlas at a chosen
 * point and then parks itself off-screen. FireBullet places it, restores its life and rewinds the
 * animation. render draws through getFrame, which calls Update first, so every draw ages the
 * effect by one step and advances the animation by dt. After ten Update calls it is marked dead
 * and moved to the far coordinate until it is fired again.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld50.game.HF;

public class Gunfire extends Sprite
{
	//animation
	public enum State {MAIN};
	public State currentState;
	public State previousState;
	private Animation<TextureRegion> main;
	private TextureAtlas atlas;
	private float _animBreakingTimer;
	public Color color;
	
	public Rectangle rect;
	public boolean isMain = true;	
	public boolean isDead;
	public int _isDeadTimer;
	private int _sw;
	private int _sh;
	public boolean isWait = true;
	public boolean getDir;
	
	public final int BULLETLIFE = 10;
	private int bulletLife = BULLETLIFE;
	
	private boolean fired;
	
	public Gunfire(int _x, int _y)
	{
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 50;
		rect.height = 50;
		_sw = 50;
		_sh = 50;
		
		currentState = State.MAIN;
		previousState = State.MAIN;
		
		_animBreakingTimer = 0;
		
		// Each instance loads its own atlas. The frames are eight 50 by 50 cells laid side by side
		// in the boom region, at x offsets 0 to 350.
		atlas = new TextureAtlas(Gdx.files.internal("boom.txt"));
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		
		frames.add(new TextureRegion(atlas.findRegion("boom"), 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 3 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 4 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 5 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 6 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("boom"), 7 * _sw, 0 * _sh, _sw, _sh));
			
		// At 0.001 s per frame, the eight frames span only 0.008 s of animation time.
		main = new Animation<TextureRegion>(0.001f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		
		// MathUtils.random with ints includes both ends, so rand is 0 to 3 and picks one of the
		// four named colours.
		int rand = MathUtils.random(0, 3);
		if (rand == 0)
			color = Color.GRAY;
		else
		if (rand == 1)
			color = Color.YELLOW;
			else
		if (rand == 2)
			color = Color.ORANGE;
			else
		if (rand == 3)
			color = Color.RED;
			else
		color = new Color(MathUtils.random(0.1f, 1f), MathUtils.random(0.1f, 1f), MathUtils.random(0.1f, 1f), 1);
		
		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		
		setRegion(main.getKeyFrame(_animBreakingTimer, true));
	}
	
	public void Update(float dt)
	{
		if (isDead)
		{
			// A dead effect is moved far away instead of removed, so FireBullet can reuse the
			// instance.
			rect.x = 10000;
			rect.y = 10000;
		}
		else
			if (fired)
				isMain = true;
		// Life counts calls, not time: with 10, the effect is marked dead on the tenth Update
		// after firing, whatever dt is.
		if (bulletLife > 0)
			bulletLife--;
		if (bulletLife <= 0)
			isDead = true;
	}
	
	public TextureRegion getFrame(float dt)
	{
		// Update runs before the frame is chosen, so drawing the effect is what ages it.
		Update(dt);
		currentState = getState();
		TextureRegion region;
		
		switch(currentState)
		{
			case MAIN:
				region = main.getKeyFrame(_animBreakingTimer, true);
				break;			
			default:
				region = main.getKeyFrame(_animBreakingTimer, false);
		}
		
		if (isMain)
			_animBreakingTimer += dt;
		else
			_animBreakingTimer = 0.0f;
		
		return region;
	}
	
	public void FireBullet(float _x, float _y)
	{
		bulletLife = BULLETLIFE;
		rect.x = _x;
		rect.y = _y;
		isDead = false;
		// Rewinding the timer restarts the burst from its first frame on each firing.
		_animBreakingTimer = 0.0f;
		fired = true;
	}
	
	public State getState()
	{
		if (isMain)
			return State.MAIN;
		else
			return State.MAIN;
	}
	
	public void render(final HF game,float dt)
	{
		game.batch.draw(getFrame(dt), rect.x, rect.y);
	}
	
	/**
	 * Releases the atlas this instance loaded and the texture behind it.
	 */
	public void dispose()
	{
		atlas.dispose();
	}
}
