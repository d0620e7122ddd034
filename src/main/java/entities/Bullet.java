/*
 * A small projectile sprite with its own two-frame looping animation. It is launched from a start
 * point toward a target point and flies in a straight line at a fixed speed until a life counter
 * runs out. FireBullet sets the position, direction and life. render draws through getFrame, which
 * calls Update first, so each draw both moves the bullet and advances its animation. A dead bullet
 * is parked far off-screen rather than removed, so the same instance can be fired again.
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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld50.game.HF;

public class Bullet extends Sprite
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
	private float speed;
	public Vector2 sp;
	public Vector2 ep;
	private Vector2 dir;
	public boolean isWait = true;
	public boolean getDir;
	
	public final int BULLETLIFE = 100;
	private int bulletLife = BULLETLIFE;
	
	private boolean fired;
	private boolean isCollidingWithGlass;
	
	public Bullet(int _x, int _y)
	{
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 10;
		rect.height = 10;
		_sw = 10;
		_sh = 10;
		
		currentState = State.MAIN;
		previousState = State.MAIN;
		
		_animBreakingTimer = 0;
		
		speed = 800;
		
		// Each instance loads its own copy of the atlas. The two frames are 10 by 10 cells taken
		// side by side from the bullet region, at x offsets 0 and 10.
		atlas = new TextureAtlas(Gdx.files.internal("bullet.txt"));
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		
		frames.add(new TextureRegion(atlas.findRegion("bullet"), 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(atlas.findRegion("bullet"), 1 * _sw, 0 * _sh, _sw, _sh));
			
		// At 0.06 s per frame, the two frames give a 0.12 s loop.
		main = new Animation<TextureRegion>(0.06f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		
		// Each channel is random from 0.2 to 1, so the colour is never close to black.
		color = new Color(MathUtils.random(0.2f, 1f), MathUtils.random(0.2f, 1f), MathUtils.random(0.2f, 1f), 1);
		
		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		
		setRegion(main.getKeyFrame(_animBreakingTimer, true));
	}
	
	public Vector2 GetDirection(Vector2 sp, Vector2 ep)
	{
		rect.x = sp.x;
		rect.y = sp.y;
		// sub and nor change ep in place, so the returned direction is the ep vector itself,
		// scaled to length 1. A zero-length difference stays zero.
		return ep.sub(sp).nor();
	}
	
	public void Update(float dt)
	{
		if (isDead)
		{
			rect.x = 10000;
			rect.y = 10000;
		}
		else
			if (fired)
			{
				isMain = true;
				// Movement is scaled by dt: at 800 units per second and a dt of 1/60, the bullet
				// moves about 13.3 units per call.
				rect.x += dir.x * speed * dt;
				rect.y += dir.y * speed * dt;
			}
		if (getDir)
		{
			getDir = false;
			dir = GetDirection(sp, ep);
		}
		// Life counts calls, not seconds: a bullet fired with 100 is marked dead on its hundredth
		// Update.
		if (bulletLife > 0)
			bulletLife--;
		if (bulletLife <= 0 || isCollidingWithGlass)
			isDead = true;
	}
	
	public TextureRegion getFrame(float dt)
	{
		// Update runs first, so each frame drawn also moves and ages the bullet.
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
	
	public void FireBullet(float _x, float _y, float _mouseX, float _mouseY)
	{
		sp = new Vector2(_x, _y);
		ep = new Vector2(_mouseX, _mouseY);
		dir = GetDirection(sp, ep);
		
		bulletLife = BULLETLIFE;
		rect.x = _x;
		rect.y = _y;
		isDead = false;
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
		// Draws at the corner of rect at the region's own size, not at the sprite bounds set in
		// the constructor.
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
