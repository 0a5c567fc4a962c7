/*
 * Shared numeric settings, held in non-final static fields that any code may reassign.
 */
package com.quavetec.llpswzombie.PublicPool;

public class Constants {
    public static int MAX_LEVEL = 5;
    public static int BEGIN_CLIMBING_LEVEL = 5;
    public static int DEFAULT_COUNTDONW = 20;
    public static int BLOCK_LIGHT_LIMIT = 0;
}
