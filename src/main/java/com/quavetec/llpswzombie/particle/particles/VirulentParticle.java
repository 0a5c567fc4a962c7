/*
 * Client-side particle that starts almost invisible, grows during the first half of its lifetime
 * and shrinks during the second. It moves through a sprite set once every 20 ticks and jitters its
 * position randomly on each tick. Provider is the factory that passes its one SpriteSet to each
 * new VirulentParticle.
 */
package com.quavetec.llpswzombie.particle.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class VirulentParticle extends TextureSheetParticle {

	private final SpriteSet sprites;
	private int currrentIndex = 1;
	private int halflifetime = 0;
	
	
	public VirulentParticle(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet pSprites, double pXSpeed, double pYSpeed, double pZSpeed) {
		super(pLevel, pX, pY, pZ,pXSpeed, pYSpeed, pZSpeed);

	    this.f_172258_ = 0.77F;

		this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107663_ = 0.001F; // 作成時はほぼ見えない大きさから生成
        this.m_6569_(0.8F);
		this.f_107225_ = 10 + this.f_107223_.m_216339_(7, 13);
		// f_107225_ is 10 plus a draw from m_216339_(7, 13), and halflifetime is its integer half,
		// so a value of 21 gives 10.
		halflifetime = f_107225_ / 2;
  	    
  	    this.sprites = pSprites;
        this.f_107226_ = 0.0F; // 重力なし
        this.m_108339_(pSprites); 
        
        this.f_107227_ = 1.0F; // R
        this.f_107228_ = 1.0F; // G
        this.f_107229_ = 1.0F; // B
        this.f_107230_ = 0.8F;
        this.f_107219_ = true;
        // This overrides the initial value of 1, so the first animation step shows sprite index 0.
        currrentIndex = 0;
	}

	@Override
	public void m_5989_() {
        // This check runs before the resize step, so a particle whose f_107663_ fell to zero or
        // below on the previous tick is removed now.
        if (this.f_107663_ <= 0.0F) {
            this.m_107274_();
        }
		super.m_5989_();
		// パーティクルの時間で大きさをわける
	    if (this.f_107224_ < this.halflifetime && this.f_107663_ < 0.09F) {
	        // From 0.001 the steps run 0.021, 0.041, 0.061, 0.081 and 0.101, so the value passes
	        // 0.09 once and then holds. On the tick where f_107224_ equals halflifetime, neither
	        // branch runs.
	        this.f_107663_ += 0.02F; // 0.09 になるまで徐々に大きく
	    } else if (this.f_107224_ > this.halflifetime) {
	    	this.f_107663_ -= 0.02F;
	    }

        // 20ティックに1回アニメーション更新
        if (this.f_107224_ % 20 == 0) {
            this.randomlyAnimate();
        }
        
		// 浮遊ゆらぎとして位置を少しずらす
        float xj = (this.f_107223_.m_188501_() / 20.0F) * (this.f_107223_.m_188499_() ? 1.0f : -1.0f);
        float yj = (this.f_107223_.m_188501_() / 20.0F) * (this.f_107223_.m_188499_() ? 1.0f : -1.0f);
        float zj = (this.f_107223_.m_188501_() / 20.0F) * (this.f_107223_.m_188499_() ? 1.0f : -1.0f);
        this.m_107264_(this.f_107212_ + xj, this.f_107213_ + yj, this.f_107214_ + zj);
	}

	private void randomlyAnimate() {
		// The index climbs from 0 to 5 and then stays at 5, so every later call repeats the same
		// m_5819_ lookup.
		this.m_108337_(this.sprites.m_5819_(currrentIndex, 5));
		if(currrentIndex < 5)
			currrentIndex++;
	}
	
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float pPartialTick) {
        // 戻り値に暗い場合用の光の描画値が入る
        return LightTexture.f_109888_; // 0xF000F0 という値は【完全発光】を意味する
    }
	
	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet pSprites) {
			this.sprites = pSprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
			return new VirulentParticle(pLevel, pX, pY, pZ, this.sprites, pXSpeed, pYSpeed, pZSpeed);
		}
	}
}
