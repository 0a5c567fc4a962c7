/*
 * Entry point of the mod: Forge constructs this class, and its constructor registers two
 * configuration specs and connects the mod's content registries to the mod event bus. Seven
 * registries receive the bus, in this order: sounds, entities, blocks, items, item tabs, effects
 * and particles. The network channel is set up last and without the bus.
 */
package com.quavetec.llpswzombie;

import com.quavetec.llpswzombie.block.ModBlock;
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.config.ServerConfig;
import com.quavetec.llpswzombie.effects.ModEffects;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.item.ItemTab;
import com.quavetec.llpswzombie.item.ModItem;
import com.quavetec.llpswzombie.network.ModNetwork;
import com.quavetec.llpswzombie.particle.ModParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge finds this class through the annotation and constructs it during loading. MODID matches
 * the namespace used by every ResourceLocation in PublicPool.
 */
@Mod(QuavetecZombie.MODID)
public class QuavetecZombie {

    //mod ID
    public static final String MODID = "llpswzombie";

    /**
     * Runs once during mod loading, so every register call here happens before the game uses the
     * registered content.
     */
    public QuavetecZombie() {
        //定义mod加载器
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        //注册配置文件
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.MOD_CONFIG, "quavetec_zombie_mod.toml");
        // The COMMON and SERVER specs each get their own file name, so their values are stored
        // separately.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.MOD_CONFIG, "quavetec_server_zombie_mod.toml");

        if( FMLEnvironment.dist == Dist.CLIENT){
        }
        //注册声音系统
        ModSounds.register(modEventBus);
        //注册实体类型
        ModEntity.register(modEventBus);
        //注册方块类型
        ModBlock.register(modEventBus);
        //注册物品类型
        ModItem.register(modEventBus);
        //注册物品标签类型
        ItemTab.register(modEventBus);
        //注册药水效果
        ModEffects.register(modEventBus);
        //注册粒子类型
        ModParticle.register(modEventBus);
        //网络启动
        ModNetwork.register();
    }

}
