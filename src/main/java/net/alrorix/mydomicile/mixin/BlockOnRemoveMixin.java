/*
 * Clears the upgrade markers for both halves of a bed as its block is removed, before neighbours
 * are updated. Only beds whose removed half is recorded as upgraded are touched.
 */
package net.alrorix.mydomicile.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.MyDomicileData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects removal of bed blocks and clears upgrade markers for both halves.
 */
@Mixin(BlockBehaviour.class)
public class BlockOnRemoveMixin {

    /**
     * Hooked at the head, so the removed state with its facing and part is still passed in.
     */
    @Inject(method = "affectNeighborsAfterRemoval", at = @At("HEAD"))
    private void pckr_my_domicile$onRemoveBed(
            BlockState state,
            ServerLevel level,
            BlockPos pos,
            boolean isMoving,
            CallbackInfo ci
    ) {
        if (!PckrEngine.isModEnabled("pckr_my_domicile")) return;
        if (!(state.getBlock() instanceof BedBlock)) return;

        MyDomicileData data = MyDomicileData.getOrCreate(level);
        // Only the removed half's marker is checked, and the other half is then cleared along with
        // it.
        if (!data.isUpgraded(pos)) return;

        Direction facing = state.getValue(BedBlock.FACING);
        BedPart part = state.getValue(BedBlock.PART);
        // This uses the same pairing as placement: a foot goes along facing to reach the head, and
        // a head goes against facing to reach the foot.
        BlockPos other = (part == BedPart.FOOT) ? pos.relative(facing) : pos.relative(facing.getOpposite());

        data.markNormal(pos);
        data.markNormal(other);
    }
}
