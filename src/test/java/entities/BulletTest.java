/*
 * Runs a Bullet and the Gunfire flash directly with fixed 1/60 s updates, checking how many
 * updates each stays alive and that a spent one is parked at 10000,10000.
 */
package entities;

import static org.junit.Assert.*;

import com.ld50.game.Headless;

import org.junit.BeforeClass;
import org.junit.Test;

public class BulletTest
{
    @BeforeClass
    public static void startGdx()
    {
        Headless.start();
    }

    @Test
    public void aBulletLivesOneHundredUpdatesThenIsParked()
    {
        Bullet bullet = new Bullet(0, 0);
        bullet.FireBullet(0, 0, 0, -10);
        for (int i = 0; i < 99; i++)
            bullet.Update(1 / 60f);
        assertFalse(bullet.isDead);
        // Fired straight down at 800 pixels per second, 99 updates carry it 99 × 800/60 = 1320
        // pixels below the start.
        assertEquals(-99 * 800 / 60f, bullet.rect.y, 0.1f);
        bullet.Update(1 / 60f);
        assertTrue(bullet.isDead);
        // Parking happens on the update after the one that kills it.
        bullet.Update(1 / 60f);
        assertEquals(10000f, bullet.rect.x, 0f);
        assertEquals(10000f, bullet.rect.y, 0f);
    }

    @Test
    public void theFlashLivesTenUpdatesWhereItWasFired()
    {
        Gunfire flash = new Gunfire(10000, 10000);
        flash.FireBullet(30, 40);
        for (int i = 0; i < 9; i++)
            flash.Update(1 / 60f);
        assertFalse(flash.isDead);
        assertEquals(30f, flash.rect.x, 0f);
        flash.Update(1 / 60f);
        assertTrue(flash.isDead);
        flash.Update(1 / 60f);
        assertEquals(10000f, flash.rect.x, 0f);
    }
}
