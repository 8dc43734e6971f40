/*
 * Maps each PlayerState ordinal to a switch case number: ENDED 1, PAUSED 2, PLAYING 3, UNSTARTED
 * 4. Every other state stays 0, and the table is sized from PlayerState.values().
 */
package playerstate;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

public final class PlayerStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PlayerState.values().length];

    static {
        $EnumSwitchMapping$0[PlayerState.ENDED.ordinal()] = 1;
        $EnumSwitchMapping$0[PlayerState.PAUSED.ordinal()] = 2;
        $EnumSwitchMapping$0[PlayerState.PLAYING.ordinal()] = 3;
        $EnumSwitchMapping$0[PlayerState.UNSTARTED.ordinal()] = 4;
    }
}
