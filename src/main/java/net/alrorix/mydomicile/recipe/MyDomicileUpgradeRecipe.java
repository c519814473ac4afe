/*
 * Shapeless recipe that turns one bed plus one gold block into a copy of that bed tagged as
 * upgraded. matches accepts the grid, assemble builds the single result, and the serializer
 * rebuilds the recipe with no stored settings.
 */
package net.alrorix.mydomicile.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.alrorix.mydomicile.MyDomicileState;

/**
 * Shapeless crafting recipe that upgrades a bed using a gold block.
 */
public final class MyDomicileUpgradeRecipe extends CustomRecipe {
    /**
     * Neither codec carries any fields, so the recipe is encoded and decoded as a bare type with
     * nothing configurable.
     */
    public static final RecipeSerializer<MyDomicileUpgradeRecipe> SERIALIZER = new RecipeSerializer<>(
        MapCodec.unit(MyDomicileUpgradeRecipe::new),
        StreamCodec.unit(new MyDomicileUpgradeRecipe())
    );

    public MyDomicileUpgradeRecipe() {}

    // The category is accepted but not used.
    public MyDomicileUpgradeRecipe(CraftingBookCategory category) {
        super();
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int bedCount = 0;
        int goldCount = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.getItem() instanceof BedItem) {
                bedCount++;
            } else if (stack.is(Items.GOLD_BLOCK)) {
                goldCount++;
            } else {
                // Any item other than a bed or a gold block rejects the whole grid.
                return false;
            }
        }

        // A bed and a gold block in any slots match; two beds, two gold blocks or a lone bed do
        // not.
        return bedCount == 1 && goldCount == 1;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack bedStack = ItemStack.EMPTY;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() instanceof BedItem) {
                bedStack = stack;
                break;
            }
        }

        if (bedStack.isEmpty()) return ItemStack.EMPTY;

        // Copying keeps the bed's kind and its other components, and setting the count to 1 makes
        // one gold block upgrade exactly one bed.
        ItemStack result = bedStack.copy();
        result.setCount(1);

        MyDomicileState.setUpgradedBedComponent(result);

        return result;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return SERIALIZER;
    }
}
