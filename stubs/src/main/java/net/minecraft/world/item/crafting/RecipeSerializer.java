// Stand-in for Minecraft's recipe serializer: its data codec and its network codec.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.codec.StreamCodec;

public record RecipeSerializer<T extends CustomRecipe>(MapCodec<T> codec, StreamCodec<T> streamCodec) {}
