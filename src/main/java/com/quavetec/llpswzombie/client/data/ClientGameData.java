/*
 * Mutable static values that ShowDayHud reads for its day label and its color.
 */
package com.quavetec.llpswzombie.client.data;

public class ClientGameData {
    public static boolean _isZombieTide=false;
    public static int countdown=3;
    public static int level=1;
    public static int gamePlayDay=1;
}
