/*
 * Checks Glass.getState against health for all eight pane positions, walking health from 12 down
 * to -1 so that values above the starting 11 and below 0 are covered too.
 */
package levelGen;

import static org.junit.Assert.*;

import com.ld50.game.Headless;

import org.junit.BeforeClass;
import org.junit.Test;

public class GlassTest
{
    @BeforeClass
    public static void startGdx()
    {
        Headless.start();
    }

    @Test
    public void healthPicksIntactCrackStageOrShatterForEachPosition()
    {
        Glass.State[][] positions = {
            {Glass.State.UP, Glass.State.SHATTERUP},
            {Glass.State.UPPERRIGHT, Glass.State.SHATTERUPPERRIGHT},
            {Glass.State.RIGHT, Glass.State.SHATTERRIGHT},
            {Glass.State.BOTTOMRIGHT, Glass.State.SHATTERBOTTOMRIGHT},
            {Glass.State.DOWN, Glass.State.SHATTERBOTTOM},
            {Glass.State.BOTTOMLEFT, Glass.State.SHATTERBOTTOMLEFT},
            {Glass.State.LEFT, Glass.State.SHATTERLEFT},
            {Glass.State.UPPERLEFT, Glass.State.SHATTERUPPERLEFT}};
        for (Glass.State[] p : positions)
        {
            Glass glass = new Glass(0, 0, p[0]);
            for (int health = 12; health >= -1; health--)
            {
                // The same pane serves every health value; only the field changes, so getState
                // must derive the state from health on each call.
                glass.health = health;
                Glass.State expected;
                // Health 11 or more keeps the intact state and 0 or less the shatter state; for
                // RIGHT, health 1 gives SHATTERRIGHT's ordinal + 10, the tenth stage.
                if (health >= 11) expected = p[0];
                else if (health <= 0) expected = p[1];
                // The ten stages follow their SHATTER state in the enum: health 10 is stage 1.
                else expected = Glass.State.values()[p[1].ordinal() + 11 - health];
                assertEquals(p[0] + " health " + health, expected, glass.getState());
            }
            glass.dispose();
        }
    }
}
