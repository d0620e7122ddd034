package com.ld50.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import entities.Bullet;
import entities.Gunfire;
import levelGen.Glass;
import levelGen.Level;

/**
 * The play screen: the endless ground around the player, the glass box around the start, the
 * shots and the muzzle flash.
 */
public class GameScreen extends ScreenAdapter
{
    final HF game;
    public OrthographicCamera camera;
    public Level level;
    public Array<Bullet> bullets = new Array<Bullet>();
    public Gunfire gunfire;
    public Array<Glass> glass = new Array<Glass>();
    /**
     * Pixels the player moves each frame a direction key is held.
     */
    private float speed = 3f;

    public GameScreen(final HF game)
    {
        this.game = game;
        camera = new OrthographicCamera(1568, 848);
        // 27 by 16 tiles of 64, the 1728 and 1024 pixels NewTile wraps by.
        level = new Level(27, 16);
        // Parked where dead shots go until the first shot fires it.
        gunfire = new Gunfire(10000, 10000);

        // 64x128 cells around the middle cell, which holds the player's start at the origin.
        glass.add(new Glass(-96, 64, Glass.State.UPPERLEFT));
        glass.add(new Glass(-32, 64, Glass.State.UP));
        glass.add(new Glass(32, 64, Glass.State.UPPERRIGHT));
        glass.add(new Glass(-96, -64, Glass.State.LEFT));
        glass.add(new Glass(32, -64, Glass.State.RIGHT));
        glass.add(new Glass(-96, -192, Glass.State.BOTTOMLEFT));
        glass.add(new Glass(-32, -192, Glass.State.DOWN));
        glass.add(new Glass(32, -192, Glass.State.BOTTOMRIGHT));
    }

    @Override
    public void render(float dt)
    {
        ScreenUtils.clear(0, 0, 0, 1);
        handleInput();
        camera.position.set(Global_2.P.x, Global_2.P.y, 0);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        level.render(game, camera);
        for (Glass g : glass)
            g.render(game, camera, dt);
        for (Bullet b : bullets)
        {
            game.batch.setColor(b.color);
            b.render(game, dt);
        }
        game.batch.setColor(gunfire.color);
        gunfire.render(game, dt);
        game.batch.end();

        for (Bullet b : bullets)
            for (Glass g : glass)
                if (!b.isDead && g.health > 0 && b.rect.overlaps(g.rect))
                {
                    g.health--;
                    b.isDead = true;
                }
    }

    private void handleInput()
    {
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) Global_2.P.x -= speed;
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) Global_2.P.x += speed;
        if (Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.W)) Global_2.P.y += speed;
        if (Gdx.input.isKeyPressed(Input.Keys.DOWN) || Gdx.input.isKeyPressed(Input.Keys.S)) Global_2.P.y -= speed;
        if (Gdx.input.isKeyJustPressed(Input.Keys.M)) Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;

        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT))
        {
            Vector3 mouse = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
            Bullet bullet = null;
            // A dead bullet is parked off screen so it can be fired again.
            for (Bullet b : bullets)
                if (b.isDead)
                {
                    bullet = b;
                    break;
                }
            if (bullet == null)
            {
                bullet = new Bullet((int)Global_2.P.x, (int)Global_2.P.y);
                bullets.add(bullet);
            }
            bullet.FireBullet(Global_2.P.x, Global_2.P.y, mouse.x, mouse.y);
            gunfire.FireBullet(Global_2.P.x, Global_2.P.y);
        }
    }

    @Override
    public void dispose()
    {
        for (Glass g : glass)
            g.dispose();
        level.dispose();
        for (Bullet b : bullets)
            b.dispose();
        gunfire.dispose();
    }
}
