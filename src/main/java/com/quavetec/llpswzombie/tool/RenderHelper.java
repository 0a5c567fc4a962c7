/*
 * Turns a PoseStack to follow the camera by multiplying in the current camera's rotation
 * quaternion, then a further 180-degree turn about Axis.f_252436_, in that order.
 */
package com.quavetec.llpswzombie.tool;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class RenderHelper {

	public static void LookAtCameraOnRender(PoseStack aPose) {
		// カメラの回転を取得してposeStackにかける
	    Camera wCamera = Minecraft.m_91087_().f_91063_.m_109153_();
		Quaternionf wQuaternion = wCamera.m_253121_();
		aPose.m_252781_(wQuaternion);
		// 追加で180度回転
        aPose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
	}

}
