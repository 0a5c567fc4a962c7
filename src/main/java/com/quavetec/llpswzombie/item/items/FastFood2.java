/*
 * Gives a second food item whose behaviour and food values are identical to FastFood1, since it
 * adds nothing of its own.
 */
package com.quavetec.llpswzombie.item.items;

public class FastFood2 extends FastFood1 {
    public FastFood2(Properties pProperties) {
        super(pProperties);
    }
}
