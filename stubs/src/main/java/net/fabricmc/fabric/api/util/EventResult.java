// Stand-in for Fabric API's event result.
package net.fabricmc.fabric.api.util;

public enum EventResult { ALLOW, DENY, PASS }
