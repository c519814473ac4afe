/*
 * When an upgraded bed item is placed on the server, this records both halves of the new bed as
 * upgraded in the level's saved data. The place hook checks the outcome and the item, and
 * getBedPositions reads the placed block's facing and part to find the second half.
 */
package net.alrorix.mydomicile.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.MyDomicileData;
import net.alrorix.mydomicile.MyDomicileState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marks both bed blocks as upgraded immediately when a BlockItem flagged
 * as an upgraded bed is placed in the world.
 */
@Mixin(BlockItem.class)
public class BlockItemMixin {

    @Inject(method = "place", at = @At("RETURN"))
    private void pckr_my_domicile$afterPlace(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir) {
        InteractionResult res = cir.getReturnValue();
        // Any other result, such as a failed placement, leaves the data untouched.
        if (res != InteractionResult.SUCCESS && res != InteractionResult.CONSUME) return;

        ItemStack stack = context.getItemInHand();
        if (!PckrEngine.isModEnabled("pckr_my_domicile")) return;
        if (!MyDomicileState.isUpgradedBedItem(stack)) return;

        BlockPos placedPos = context.getClickedPos();
        Level level = context.getLevel();
        // Only the server level records markers, so the client's copy of a placement stops here.
        if (level.isClientSide()) return;

        MyDomicileData data = MyDomicileData.getOrCreate(level);
        for (BlockPos pos : getBedPositions(level, placedPos)) {
            data.markUpgraded(pos);
        }
    }

    /**
     * Returns an empty list if the block at pos is not a bed; otherwise returns pos followed by
     * the bed's other half.
     */
    private List<BlockPos> getBedPositions(Level level, BlockPos pos) {
        List<BlockPos> list = new ArrayList<>();
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof BedBlock)) return list;

        list.add(pos);
        Direction facing = state.getValue(BedBlock.FACING);
        BedPart part = state.getValue(BedBlock.PART);
        // The head of a foot half lies one block along facing, and the foot of a head half lies
        // one block against it; for a foot at (0, 64, 0) facing north, the head is at (0, 64, -1).
        BlockPos other = (part == BedPart.FOOT)
            ? pos.relative(facing)
            : pos.relative(facing.getOpposite());
        list.add(other);
        return list;
    }
}
