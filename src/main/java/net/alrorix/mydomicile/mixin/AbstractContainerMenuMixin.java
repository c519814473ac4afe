/*
 * After a crafting or player-inventory menu recomputes its slots, this checks whether the bed in
 * the result slot came from an upgraded bed and, if so, tags that result as upgraded too. The
 * result stack in slot 0 is changed in place, so the bed the player takes out carries the tag.
 */
package net.alrorix.mydomicile.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.ItemStack;
import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.MyDomicileState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects when a crafting result slot is changed by a BedItem and propagates
 * the upgraded component if any input was an upgraded bed.
 */
@Mixin(AbstractContainerMenu.class)
public class AbstractContainerMenuMixin {

    /**
     * Injected at return so the menu's own result computation has already filled slot 0.
     */
    @Inject(method = "slotsChanged", at = @At("RETURN"))
    private void pckr_my_domicile$onSlotsChanged(Container container, CallbackInfo ci) {
        if (!PckrEngine.isModEnabled("pckr_my_domicile")) return;
        AbstractContainerMenu menu = (AbstractContainerMenu)(Object)this;
        if (!(menu instanceof CraftingMenu || menu instanceof InventoryMenu)) return;

        Slot outputSlot = menu.getSlot(0);
        ItemStack resultStack = outputSlot.getItem();
        if (!(resultStack.getItem() instanceof BedItem)) return;

        // One upgraded bed anywhere in the changed grid is enough, so the loop stops at the first
        // one.
        boolean hasUpgraded = false;
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.getSlot(i);
            // Only the crafting grid that changed counts as input
            if (slot.container != container) continue;
            ItemStack stack = slot.getItem();
            if (stack.getItem() instanceof BedItem && MyDomicileState.isUpgradedBedItem(stack)) {
                hasUpgraded = true;
                break;
            }
        }

        // Skipping a result that is already tagged avoids rewriting the component each time the
        // slots change.
        if (hasUpgraded && !MyDomicileState.isUpgradedBedItem(resultStack)) {
            MyDomicileState.setUpgradedBedComponent(resultStack);
        }
    }
}
