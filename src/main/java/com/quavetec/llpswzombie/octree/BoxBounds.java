/*
 * Pooled axis-aligned box defined by min and max corners, with a cached center rebuilt whenever
 * the corners are reset. Overlap tests against another box or an AABB use strict comparisons on
 * each axis, so boxes that only touch do not overlap.
 */
package com.quavetec.llpswzombie.octree;

import com.quavetec.llpswzombie.client.animation.data.Vector3f;
import com.quavetec.llpswzombie.poolobject.PoolObject;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class BoxBounds extends PoolObject
{
	/**
	 * BuildCenter updates this object in place, so a reference obtained from GetCenterPosition
	 * follows later resets.
	 */
	protected Vector3f m_CenterPosition;
	protected Vector3f m_MinPosition;
	protected Vector3f m_MaxPosition;

	public BoxBounds(Vector3f InMinPosition, Vector3f InMaxPosition)
	{
		super();
		ResetBoxBounds(InMinPosition, InMaxPosition);
	}

	public void ResetBoxBounds(Vector3f InMinPosition, Vector3f InMaxPosition)
	{
		// The corner objects are stored as given, not copied; changing them from outside moves
		// this box without updating its center.
		this.m_MinPosition = InMinPosition;
		this.m_MaxPosition = InMaxPosition;

		BuildCenter();
	}

	public Vector3f GetCenterPosition()
	{
		return m_CenterPosition;
	}

	public Vector3f GetMinPosition()
	{
		return this.m_MinPosition;
	}

	public Vector3f GetMaxPosition()
	{
		return this.m_MaxPosition;
	}

	public boolean CheckBoundsOverlap(BoxBounds InBoxBounds)
	{
		if (InBoxBounds == null)
		{
			return false;
		}

		// Boxes that share only a face do not count: x ranges [0,1] and [1,2] give 0 < 2, but 1 >
		// 1 is false.
		boolean xOverlap = (this.m_MinPosition.GetX() < InBoxBounds.m_MaxPosition.GetX() && this.m_MaxPosition.GetX() > InBoxBounds.m_MinPosition.GetX());
		boolean yOverlap = (this.m_MinPosition.GetY() < InBoxBounds.m_MaxPosition.GetY() && this.m_MaxPosition.GetY() > InBoxBounds.m_MinPosition.GetY());
		boolean zOverlap = (this.m_MinPosition.GetZ() < InBoxBounds.m_MaxPosition.GetZ() && this.m_MaxPosition.GetZ() > InBoxBounds.m_MinPosition.GetZ());

		return (xOverlap && yOverlap && zOverlap);
	}

	public boolean CheckBoundsOverlap(AABB InAABB)
	{
		if (InAABB == null)
		{
			return false;
		}

		// This applies the same strict test using the AABB's own minimum and maximum on each axis.
		boolean xOverlap = (InAABB.f_82288_ < this.m_MaxPosition.GetX() && InAABB.f_82291_ > this.m_MinPosition.GetX());
		boolean yOverlap = (InAABB.f_82289_ < this.m_MaxPosition.GetY() && InAABB.f_82292_ > this.m_MinPosition.GetY());
		boolean zOverlap = (InAABB.f_82290_ < this.m_MaxPosition.GetZ() && InAABB.f_82293_ > this.m_MinPosition.GetZ());

		return (xOverlap && yOverlap && zOverlap);
	}

	protected void BuildCenter()
	{
		// If a corner is missing, the previous center, or null, is left as it is.
		if (this.m_MinPosition == null || this.m_MaxPosition == null)
		{
			return;
		}

		// Interpolating at 0.5 gives the midpoint: min x 2 and max x 6 give center x 4.
		float CenterX = (float) Mth.m_14139_(0.5, this.m_MinPosition.GetX(), this.m_MaxPosition.GetX());
		float CenterY = (float) Mth.m_14139_(0.5, this.m_MinPosition.GetY(), this.m_MaxPosition.GetY());
		float CenterZ = (float) Mth.m_14139_(0.5, this.m_MinPosition.GetZ(), this.m_MaxPosition.GetZ());

		if (this.m_CenterPosition == null)
		{
			this.m_CenterPosition = new Vector3f(CenterX, CenterY, CenterZ);
		}
		else
		{
			this.m_CenterPosition.SetX(CenterX);
			this.m_CenterPosition.SetY(CenterY);
			this.m_CenterPosition.SetZ(CenterZ);
		}
	}

	/**
	 * Adds only synchronization; the base class does the pooled reset.
	 */
	@Override
	public synchronized void Restore()
	{
		super.Restore();
	}


}
