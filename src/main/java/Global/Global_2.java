package Global;

import com.badlogic.gdx.math.Vector2;

/**
 * Values shared by the level, the tiles, the glass and the play screen.
 */
public class Global_2
{
    /**
     * The player's position: Level.getMap puts it at the origin, the arrow keys move it, the camera
     * follows it and shots start from it.
     */
    public static Vector2 P = new Vector2();
    /**
     * The mute flag, toggled with M; Glass plays no break sound while it is set.
     */
    public static boolean SetVolumeToZero;
}
