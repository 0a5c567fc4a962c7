/*
 * Draws a "DAY n" label each time renderStr is called. x is half of m_85445_ of the window and y
 * is 70 below m_85446_, and the color depends on ClientGameData._isZombieTide. The label string is
 * rebuilt only when ClientGameData.gamePlayDay changes.
 */
package com.quavetec.llpswzombie.client.gui;

import com.quavetec.llpswzombie.client.data.ClientGameData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ShowDayHud {

    private final Minecraft minecraft;
    private GuiGraphics guiGraphics;
    private String data =null;
    private int lastDay=1;

    /**
     * Keeps the GuiGraphics passed in; every renderStr call draws into this same object.
     */
    public ShowDayHud(Minecraft mc, GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
        this.minecraft=mc;
    }
    int y,x;
    public void renderStr(){

        // The null check covers the first call, when gamePlayDay may still equal the initial
        // lastDay of 1. For example, with gamePlayDay 3 the string becomes "DAY 3" and is reused
        // until the day changes.
        if (this.data ==null || this.lastDay!=ClientGameData.gamePlayDay ){
            this.lastDay=ClientGameData.gamePlayDay;
            this.data = "DAY " + this.lastDay;
        }

        // Recomputed on every call, so the position follows changes in the window's scaled size.
        this.x = this.minecraft.m_91268_().m_85445_() / 2;
        this.y = this.minecraft.m_91268_().m_85446_() - 70;

        // The two branches differ only in the color argument.
        if (ClientGameData._isZombieTide){
            this.guiGraphics.m_280137_(this.minecraft.f_243022_, this.data, x, y, 0xa52a2a);
        }else{
            this.guiGraphics.m_280137_(this.minecraft.f_243022_, this.data, x, y, 0xffff00);
        }

    }

}
