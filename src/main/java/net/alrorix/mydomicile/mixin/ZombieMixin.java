/*
 * Hooks the start of Zombie.canBreakDoors so that a flag held in MyDomicileState can veto door
 * breaking; in every other case the game's own answer stands.
 */
package net.alrorix.mydomicile.mixin;

import net.minecraft.world.entity.monster.Zombie;
import net.alrorix.engine.PckrEngine;
import net.alrorix.mydomicile.MyDomicileState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reads the zombies_can_break_doors setting: while it is off, no zombie can break doors.
 */
@Mixin(Zombie.class)
public class ZombieMixin {

    @Inject(method = "canBreakDoors", at = @At("HEAD"), cancellable = true)
    private void pckr_my_domicile$canBreakDoors(CallbackInfoReturnable<Boolean> cir) {
        // While the mod is disabled the flag is ignored, so the zombie's own setting decides.
        if (PckrEngine.isModEnabled("pckr_my_domicile") && !MyDomicileState.zombiesCanBreakDoors) {
            // Setting a return value on this cancellable callback skips the original method body.
            cir.setReturnValue(false);
        }
    }
}
