// Stand-in for DataFixerUpper's map codec: decodes a recipe's JSON object.
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

public record MapCodec<A>(Supplier<A> factory) {
	/** A codec for a value with no fields: every object decodes to a fresh one. */
	public static <A> MapCodec<A> unit(Supplier<A> factory) { return new MapCodec<>(factory); }

	public A decode(JsonObject json) { return factory.get(); }
}
