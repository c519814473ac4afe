/*
 * Adds a FleeSafeSpawnGoal to each hostile mob that can pathfind, once its goals are registered.
 */
package net.alrorix.mydomicile.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.monster.Enemy;
import net.alrorix.mydomicile.ai.FleeSafeSpawnGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class PathfinderMobMixin {
    @Shadow @Final protected GoalSelector goalSelector;

    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void pckr_my_domicile$addFleeSafeSpawnGoal(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;
        // Both checks are needed, because the goal takes a PathfinderMob and only mobs marked as
        // Enemy get it.
        if (mob instanceof PathfinderMob pm && mob instanceof Enemy) {
            // Priority 1 puts this goal ahead of goals with higher numbers in the same selector.
            goalSelector.addGoal(1, new FleeSafeSpawnGoal(pm));
        }
    }
}
