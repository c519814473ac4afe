// Stand-in for the settings engine's compatibility level.
package net.alrorix.engine;

public enum PckrCompatibility { COMPATIBLE }
