/*
 * Computes a bone's animated offset at one moment of a keyframed animation, in three playback
 * modes: looping, holding the last pose and playing once. Each mode method receives the caller's
 * previous, current, first and last keyframes and the elapsed run time. It picks a case from where
 * that time falls and returns the keyframe vector added to the bone's initial transform,
 * interpolated when the time lies between two keyframes. The methods share no state, and
 * ReverseTransform separately undoes a rotated offset from a final position.
 */
package com.quavetec.llpswzombie.client.animation.util;

import com.quavetec.llpswzombie.client.animation.data.AnimationKeyframe;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class AnimationUtil
{
	/**
	 * Loop mode: after the last keyframe, the pose blends back toward the first keyframe over the
	 * time left until TotalTime, so the next cycle starts where this one ends. Several conditions
	 * can hold at once, so branch order matters, and previousKeyframe must be non-null whenever an
	 * interpolating branch is reached.
	 */
	public static Vec3 GetLoopAnimationBoneTransform(float TotalTime, Vec3 BoneInitTransform, AnimationKeyframe previousKeyframe, AnimationKeyframe currentKeyFrame, AnimationKeyframe lastKeyFrame, AnimationKeyframe firstKeyFrame, float AnimationRuntime)
	{
		float lastKeyFrameTime = lastKeyFrame.GetTime();
		// This is the tail of the loop: runtime is past the last keyframe, and either no keyframe
		// is current or the animation runs longer than its last keyframe.
		if (AnimationRuntime > lastKeyFrameTime && (currentKeyFrame == null || TotalTime > lastKeyFrameTime))
		{
			// This is the fraction of the tail already elapsed: with the last keyframe at 2.0,
			// TotalTime 3.0 and runtime 2.5 it is 0.5, halfway from the last pose back to the
			// first.
			float StartT = (AnimationRuntime - lastKeyFrameTime) / (TotalTime - lastKeyFrameTime);
			Vec3 StartFrameVec = BoneInitTransform.m_82549_(firstKeyFrame.GetVector().GetVec3());
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3()).m_165921_(StartFrameVec, StartT);
		}
		else if (lastKeyFrame == currentKeyFrame && TotalTime <= lastKeyFrameTime)
		{
			// The animation ends on its last keyframe, so the return to the first pose is folded
			// into the final segment instead of a separate tail.
			float previousKeyFrameTime = previousKeyframe.GetTime();
			float LerpT = (AnimationRuntime - previousKeyFrameTime) / (lastKeyFrameTime - previousKeyFrameTime);
			Vec3 previousKeyFrameVec = BoneInitTransform.m_82549_(previousKeyframe.GetVector().GetVec3());
			Vec3 LastKeyFrameVec = BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
			Vec3 StartFrameVec = BoneInitTransform.m_82549_(firstKeyFrame.GetVector().GetVec3());
			// LerpT is used twice: the target slides from the last pose toward the first, and the
			// result moves from the previous pose toward that target. With previous at 1.0, last
			// at 2.0 and runtime 1.5, LerpT is 0.5.
			Vec3 LerpFirstFrameVec = LastKeyFrameVec.m_165921_(StartFrameVec, LerpT);

			return previousKeyFrameVec.m_165921_(LerpFirstFrameVec, LerpT);
		}
		else if (firstKeyFrame == currentKeyFrame)
		{
			// Before the first keyframe, the bone moves from its initial transform toward the
			// first keyframe's pose, with LerpT equal to runtime divided by the first keyframe's
			// time.
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 currentKeyFrameVec = currentKeyFrame.GetVector().GetVec3().m_82549_(BoneInitTransform);

			// A first keyframe at time zero would break the division below, so its pose is
			// returned directly.
			if (currentKeyFrameTime < 0.00000000000001f)
			{
				return currentKeyFrameVec;
			}
			float LerpT = AnimationRuntime / currentKeyFrameTime;
			return BoneInitTransform.m_165921_(currentKeyFrameVec, LerpT);
		}
		else if (currentKeyFrame == null && lastKeyFrameTime >= TotalTime)
		{
			// There is no current keyframe and the last keyframe lies at or beyond TotalTime, so
			// the last pose is held.
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else
		{
			// This is a plain blend between the previous and current keyframes: previous at 1.0,
			// current at 2.0 and runtime 1.25 give LerpT 0.25. Equal keyframe times would divide
			// by zero.
			float previousKeyFrameTime = previousKeyframe.GetTime();
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 previousKeyFrameVec = BoneInitTransform.m_82549_(previousKeyframe.GetVector().GetVec3());
			Vec3 currentKeyFrameVec = BoneInitTransform.m_82549_(currentKeyFrame.GetVector().GetVec3());
			float LerpT = (AnimationRuntime - previousKeyFrameTime) / (currentKeyFrameTime - previousKeyFrameTime);
			return previousKeyFrameVec.m_165921_(currentKeyFrameVec, LerpT);
		}
	}

	/**
	 * Keep-last mode has the same cases as the loop mode, except that at or after the last
	 * keyframe the bone stays at the last keyframe's pose instead of blending back.
	 */
	public static Vec3 GetKeepLastAnimationBoneTransform(float TotalTime, Vec3 BoneInitTransform, AnimationKeyframe previousKeyframe, AnimationKeyframe currentKeyFrame, AnimationKeyframe lastKeyFrame, AnimationKeyframe firstKeyFrame, float AnimationRuntime)
	{
		float lastKeyFrameTime = lastKeyFrame.GetTime();
		if (AnimationRuntime > lastKeyFrameTime && (currentKeyFrame == null || TotalTime > lastKeyFrameTime))
		{
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else if (lastKeyFrame == currentKeyFrame && TotalTime <= lastKeyFrameTime)
		{
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else if (firstKeyFrame == currentKeyFrame)
		{
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 currentKeyFrameVec = currentKeyFrame.GetVector().GetVec3().m_82549_(BoneInitTransform);

			if (currentKeyFrameTime < 0.00000000000001f)
			{
				return currentKeyFrameVec;
			}

			float LerpT = AnimationRuntime / currentKeyFrameTime;
			return BoneInitTransform.m_165921_(currentKeyFrameVec, LerpT);
		}
		else if (currentKeyFrame == null && lastKeyFrameTime >= TotalTime)
		{
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else
		{
			float previousKeyFrameTime = previousKeyframe.GetTime();
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 previousKeyFrameVec = BoneInitTransform.m_82549_(previousKeyframe.GetVector().GetVec3());
			Vec3 currentKeyFrameVec = BoneInitTransform.m_82549_(currentKeyFrame.GetVector().GetVec3());
			float LerpT = (AnimationRuntime - previousKeyFrameTime) / (currentKeyFrameTime - previousKeyFrameTime);
			return previousKeyFrameVec.m_165921_(currentKeyFrameVec, LerpT);
		}
	}

	/**
	 * Once mode plays a single pass, then returns the first keyframe's pose when runtime reaches
	 * TotalTime.
	 */
	public static Vec3 GetOnceAnimationBoneTransform(float TotalTime, Vec3 BoneInitTransform, AnimationKeyframe previousKeyframe, AnimationKeyframe currentKeyFrame, AnimationKeyframe lastKeyFrame, AnimationKeyframe firstKeyFrame, float AnimationRuntime)
	{
		float lastKeyFrameTime = lastKeyFrame.GetTime();
		// This check comes first, so it overrides every later case, and a runtime equal to
		// TotalTime already counts as finished.
		if (AnimationRuntime >= TotalTime)
		{
			return BoneInitTransform.m_82549_(firstKeyFrame.GetVector().GetVec3());
		}
		// The last pose is held between the last keyframe and TotalTime. Ending exactly on the
		// last keyframe has no case of its own and falls through to the interpolating branches.
		if (AnimationRuntime > lastKeyFrameTime && (currentKeyFrame == null || TotalTime > lastKeyFrameTime))
		{
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else if (firstKeyFrame == currentKeyFrame)
		{
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 currentKeyFrameVec = currentKeyFrame.GetVector().GetVec3().m_82549_(BoneInitTransform);

			if (currentKeyFrameTime < 0.00000000000001f)
			{
				return currentKeyFrameVec;
			}

			float LerpT = AnimationRuntime / currentKeyFrameTime;
			return BoneInitTransform.m_165921_(currentKeyFrameVec, LerpT);
		}
		else if (currentKeyFrame == null && lastKeyFrameTime >= TotalTime)
		{
			return BoneInitTransform.m_82549_(lastKeyFrame.GetVector().GetVec3());
		}
		else
		{
			float previousKeyFrameTime = previousKeyframe.GetTime();
			float currentKeyFrameTime = currentKeyFrame.GetTime();
			Vec3 previousKeyFrameVec = BoneInitTransform.m_82549_(previousKeyframe.GetVector().GetVec3());
			Vec3 currentKeyFrameVec = BoneInitTransform.m_82549_(currentKeyFrame.GetVector().GetVec3());
			float LerpT = (AnimationRuntime - previousKeyFrameTime) / (currentKeyFrameTime - previousKeyFrameTime);
			return previousKeyFrameVec.m_165921_(currentKeyFrameVec, LerpT);
		}
	}

	/**
	 * Rotates InitTransform about Z, then Y, then X by angles in radians, and returns
	 * FinalPosition minus the rotated vector.
	 */
	public static Vec3 ReverseTransform(Vec3 RotationRad, Vec3 FinalPosition, Vec3 InitTransform)
	{
		double rx = RotationRad.m_7096_();
		double ry = RotationRad.m_7098_();
		double rz = RotationRad.m_7094_();

		// The cosines and sines are computed at float precision because each angle is cast to
		// float first.
		double cx = Mth.m_14089_((float)rx);
		double sx = Mth.m_14031_((float)rx);
		double cy = Mth.m_14089_((float)ry);
		double sy = Mth.m_14031_((float)ry);
		double cz = Mth.m_14089_((float)rz);
		double sz = Mth.m_14031_((float)rz);

		// The rotation order Z, Y, X is fixed; changing it changes the result whenever more than
		// one angle is non-zero.
		Vec3 TempVector = InitTransform;

		// Z-axis rotation
		double x1 = TempVector.f_82479_ * cz - TempVector.f_82480_ * sz;
		double y1 = TempVector.f_82479_ * sz + TempVector.f_82480_ * cz;
		TempVector = new Vec3(x1, y1, TempVector.f_82481_);

		// Y-axis rotation
		double x2 = TempVector.f_82479_ * cy + TempVector.f_82481_ * sy;
		double z2 = -TempVector.f_82479_ * sy + TempVector.f_82481_ * cy;
		TempVector = new Vec3(x2, TempVector.f_82480_, z2);

		// X-axis rotation
		double y3 = TempVector.f_82480_ * cx - TempVector.f_82481_ * sx;
		double z3 = TempVector.f_82480_ * sx + TempVector.f_82481_ * cx;
		Vec3 RotatedTransform = new Vec3(TempVector.f_82479_, y3, z3);

		// For example, InitTransform (1,0,0) rotated 90 degrees about Z becomes about (0,1,0), so
		// FinalPosition (5,5,5) gives about (5,4,5).
		return new Vec3(FinalPosition.f_82479_ - RotatedTransform.f_82479_, FinalPosition.f_82480_ - RotatedTransform.f_82480_, FinalPosition.f_82481_ - RotatedTransform.f_82481_);
	}
}
