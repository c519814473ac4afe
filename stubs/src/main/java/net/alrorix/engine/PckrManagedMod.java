// Stand-in for the settings engine's mod description, made by its builder.
package net.alrorix.engine;

import java.util.ArrayList;
import java.util.List;

public record PckrManagedMod(String id, String name, PckrModSide side, PckrCompatibility compatibility, List<PckrValues> values) {
	public static Builder builder(String id, String name, PckrModSide side) { return new Builder(id, name, side); }

	public static final class Builder {
		private final String id;
		private final String name;
		private final PckrModSide side;
		private PckrCompatibility compatibility;
		private final List<PckrValues> values = new ArrayList<>();

		private Builder(String id, String name, PckrModSide side) { this.id = id; this.name = name; this.side = side; }
		public Builder compatibility(PckrCompatibility compatibility) { this.compatibility = compatibility; return this; }
		public Builder value(PckrValues value) { values.add(value); return this; }
		public PckrManagedMod build() { return new PckrManagedMod(id, name, side, compatibility, List.copyOf(values)); }
	}
}
