/*
 * Returns the larger of the client-side and server-side game level, so client 3 and server 5 give
 * 5; on a tie the server value is returned.
 */
package com.quavetec.llpswzombie.tool;

import com.quavetec.llpswzombie.client.data.ClientGameData;
import com.quavetec.llpswzombie.data.ServerGameData;

public class DataHelper {

    public static int getGameLevel(){
        return ClientGameData.level > ServerGameData.level ? ClientGameData.level : ServerGameData.level;
    }


}
