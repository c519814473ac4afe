// Stand-in for the settings engine's mod side.
package net.alrorix.engine;

public enum PckrModSide { SERVER }
