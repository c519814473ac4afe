// Stand-in for DataFixerUpper's map codec: decodes a recipe's JSON object.
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

public final class MapCodec<A> {
	private final Supplier<A> unit;

	private MapCodec(Supplier<A> unit) { this.unit = unit; }

	/** A codec for a value with no fields: every object decodes to a fresh one. */
	public static <A> MapCodec<A> unit(Supplier<A> unit) { return new MapCodec<>(unit); }

	public A decode(JsonObject json) { return unit.get(); }
}
