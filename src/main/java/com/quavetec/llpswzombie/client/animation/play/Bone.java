/*
 * Wraps a named ModelPart and records its position, rotation and scale at construction as the rest
 * pose. AnimationAgency calls ResetBoneTransform each frame and then writes sampled values through
 * SetPos, SetRot and SetScale, which replace the part's fields directly so the next render uses
 * them. The rest pose is kept twice: the Vec3 copies serve as the base value passed to keyframe
 * sampling, and the Vector3f copies are what the reset writes back.
 */
package com.quavetec.llpswzombie.client.animation.play;

import com.quavetec.llpswzombie.client.animation.data.Vector3f;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.phys.Vec3;

public class Bone {
    //骨骼名字
    protected String name;
    //骨骼引用，直接对此引用更改绘制的骨骼
    protected ModelPart bone;
    //初期坐标
    protected Vec3 initPos;
    //初期旋转
    protected Vec3 initRot;
    //初期缩放
    protected Vec3 initScale;
    //父级骨骼
    protected Bone parent;

    protected Vector3f initVector3fPos;
    protected Vector3f initVector3fRot;
    protected Vector3f initVector3fScale;

    /**
     * Construct this while the part is in its rest pose, since whatever values it holds now become
     * the pose every reset returns to.
     */
    public Bone(String name, ModelPart bone) {
        this.name = name;
        this.bone = bone;

        this.initPos = new Vec3(bone.f_104200_,bone.f_104201_,bone.f_104202_);
        this.initRot = new Vec3(bone.f_104203_,bone.f_104204_,bone.f_104205_);
        this.initScale = new Vec3(bone.f_233553_,bone.f_233554_,bone.f_233555_);

        this.initVector3fPos = new Vector3f(bone.f_104200_,bone.f_104201_,bone.f_104202_);
        this.initVector3fRot = new Vector3f(bone.f_104203_,bone.f_104204_,bone.f_104205_);
        this.initVector3fScale = new Vector3f(bone.f_233553_,bone.f_233554_,bone.f_233555_);
    }

    public Vec3 GetInitPos()
    {
        return this.initPos;
    }

    public Vec3 GetInitRot()
    {
        return this.initRot;
    }

    public Vec3 GetInitScale()
    {
        return this.initScale;
    }

    public String GetBoneName()
    {
        return this.name;
    }
    public ModelPart GetBoneModelPart()
    {
        return this.bone;
    }

    public float GetBoneXRot()
    {
        return this.bone.f_104203_;
    }
    public float GetBoneYRot()
    {
        return this.bone.f_104204_;
    }
    public float GetBoneZRot()
    {
        return this.bone.f_104205_;
    }
    public float GetBoneXPos()
    {
        return this.bone.f_104200_;
    }
    public float GetBoneYPos()
    {
        return this.bone.f_104201_;
    }
    public float GetBoneZPos()
    {
        return this.bone.f_104202_;
    }
    public float GetBoneXScale()
    {
        return this.bone.f_233553_;
    }
    public float GetBoneYScale()
    {
        return this.bone.f_233554_;
    }
    public float GetBoneZScale()
    {
        return this.bone.f_233555_;
    }

    /**
     * Replaces the part's rotation rather than adding to it; the same holds for SetPos and
     * SetScale.
     */
    public void SetRot(float x,float y,float z)
    {
        this.bone.f_104203_ = x;
        this.bone.f_104204_ = y;
        this.bone.f_104205_ = z;
    }

    public void SetPos(float x,float y,float z)
    {
        this.bone.f_104200_ = x;
        this.bone.f_104201_ = y;
        this.bone.f_104202_ = z;
    }

    public void SetScale(float x,float y,float z)
    {
        this.bone.f_233553_ = x;
        this.bone.f_233554_ = y;
        this.bone.f_233555_ = z;
    }

    /**
     * Returns a new Vec3 built from the current fields, so changing the result does not move the
     * part.
     */
    public Vec3 GetPosition()
    {
        return new Vec3(this.bone.f_104200_,this.bone.f_104201_,this.bone.f_104202_);
    }

    public Vec3 GetRotate()
    {
        return new Vec3(this.bone.f_104203_,this.bone.f_104204_,this.bone.f_104205_);
    }

    public Vec3 GetScale()
    {
        return new Vec3(this.bone.f_233553_,this.bone.f_233554_,this.bone.f_233555_);
    }

    public void SetParent(Bone parent)
    {
        this.parent = parent;
    }

    public Bone GetParent()
    {
        return this.parent;
    }

    /**
     * 强制归位恢复骨骼的基本位置，再加上动画骨骼偏移量，为了兼容多骨骼，每个骨骼都会归位重新偏移
     */
    public void ResetBoneTransform()
    {
        // Writes back the float copies taken at construction, undoing any transform set since
        // then.
        this.bone.f_104200_ = this.initVector3fPos.GetX();
        this.bone.f_104201_ = this.initVector3fPos.GetY();
        this.bone.f_104202_ = this.initVector3fPos.GetZ();

        this.bone.f_104203_ = this.initVector3fRot.GetX();
        this.bone.f_104204_ = this.initVector3fRot.GetY();
        this.bone.f_104205_ = this.initVector3fRot.GetZ();

        this.bone.f_233553_ = this.initVector3fScale.GetX();
        this.bone.f_233554_ = this.initVector3fScale.GetY();
        this.bone.f_233555_ = this.initVector3fScale.GetZ();
    }

}
